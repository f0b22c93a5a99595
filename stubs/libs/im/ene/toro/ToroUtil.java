// Stand-in for toro (not served): only what the app calls.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {

    private ToroUtil() {
    }

    /** The part (0 to 1) of the player's view area that shows inside the parent. */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
        View view = player.getPlayerView();
        int area = view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        Rect parentRect = new Rect();
        if (area == 0 || !(parent instanceof View) || !view.getGlobalVisibleRect(visible)
                || !((View) parent).getGlobalVisibleRect(parentRect) || !visible.intersect(parentRect)) {
            return 0f;
        }
        return visible.width() * visible.height() / (float) area;
    }
}
