// Stand-in for showcaseview (not served): only what the app calls.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    /** Called with the target view once the guide is dismissed. */
    void onDismiss(View view);
}
