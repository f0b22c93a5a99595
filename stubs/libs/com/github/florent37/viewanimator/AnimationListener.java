// Stand-in for viewanimator (not served): only what the app calls.
package com.github.florent37.viewanimator;

public interface AnimationListener {

    interface Stop {
        void onStop();
    }
}
