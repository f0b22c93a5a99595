// Stand-in for viewanimator (not served): only what the app calls.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Animates properties of one view together. */
public class AnimationBuilder {

    private final View view;
    private final List<Animator> animators = new ArrayList<>();
    private float translationUnit = 1f;
    private long duration = 300;
    private AnimationListener.Stop stop;

    AnimationBuilder(View view) {
        this.view = view;
    }

    /** Translations given after this are in dp. */
    public AnimationBuilder dp() {
        translationUnit = view.getResources().getDisplayMetrics().density;
        return this;
    }

    public AnimationBuilder alpha(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, values));
        return this;
    }

    public AnimationBuilder translationX(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, scaled(values)));
        return this;
    }

    public AnimationBuilder translationY(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, scaled(values)));
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stop) {
        this.stop = stop;
        return this;
    }

    /**
     * Returns nothing in this stub, whereas the library's start() returns the ViewAnimator, which
     * callers can use to cancel the animation.
     */
    public void start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stop != null) stop.onStop();
            }
        });
        set.start();
    }

    private float[] scaled(float[] values) {
        float[] result = new float[values.length];
        for (int i = 0; i < values.length; i++) result[i] = values[i] * translationUnit;
        return result;
    }
}
