// Stand-in for sparkbutton (not served): only what the app calls.
package com.varunest.sparkbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import rw.afrikastream.afrikastream.R;

/**
 * A toggle button showing its active or inactive image (attributes sparkbutton_activeImage and
 * sparkbutton_inActiveImage); a click toggles it, tells the listener and, when it turns active, pops the image.
 */
public class SparkButton extends FrameLayout {

    private final ImageView image;
    private int activeImage;
    private int inactiveImage;
    private boolean checked;
    private SparkEventListener listener;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the active and inactive image attributes are read in this stub; the real
        // SparkButton also reads attributes such as its primary and secondary colors and icon
        // size.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SparkButton);
        activeImage = a.getResourceId(R.styleable.SparkButton_sparkbutton_activeImage, 0);
        inactiveImage = a.getResourceId(R.styleable.SparkButton_sparkbutton_inActiveImage, 0);
        a.recycle();
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        showImage();
        setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) listener.onEvent(image, checked);
            if (checked) playAnimation();
        });
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        showImage();
    }

    public void setActiveImage(int resId) {
        activeImage = resId;
        showImage();
    }

    public void setInactiveImage(int resId) {
        inactiveImage = resId;
        showImage();
    }

    public void playAnimation() {
        image.animate().cancel();
        image.setScaleX(0.3f);
        image.setScaleY(0.3f);
        // The stub only scales the image up with an overshoot, while the real SparkButton also
        // draws an expanding circle and a burst of dots around the icon.
        image.animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator(4f))
                .withStartAction(() -> {
                    if (listener != null) listener.onEventAnimationStart(image, checked);
                })
                .withEndAction(() -> {
                    if (listener != null) listener.onEventAnimationEnd(image, checked);
                });
    }

    private void showImage() {
        image.setImageResource(checked ? activeImage : inactiveImage);
    }
}
