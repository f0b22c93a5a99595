// Stand-in for viewanimator (not served): only what the app calls.
package com.github.florent37.viewanimator;

import android.view.View;

public final class ViewAnimator {

    private ViewAnimator() {
    }

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }
}
