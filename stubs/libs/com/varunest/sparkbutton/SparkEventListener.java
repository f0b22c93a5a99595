// Stand-in for sparkbutton (not served): only what the app calls.
package com.varunest.sparkbutton;

import android.widget.ImageView;

public interface SparkEventListener {

    /** A click toggled the button to buttonState. */
    void onEvent(ImageView button, boolean buttonState);

    void onEventAnimationEnd(ImageView button, boolean buttonState);

    void onEventAnimationStart(ImageView button, boolean buttonState);
}
