package rw.afrikastream.afrikastream.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

/**
 * A container that, while interception is on, takes every touch itself (for its swipe and tap
 * listener) instead of passing it to its children.
 */
class TouchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private var interceptTouch = true

    fun enableInterceptTouch(enable: Boolean) {
        interceptTouch = enable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = interceptTouch || super.onInterceptTouchEvent(ev)

    /** True when [view] is shown and the touch [event] lies inside it on screen. */
    fun isViewTargeted(view: View?, event: MotionEvent): Boolean {
        if (view == null || !view.isShown) return false
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }
}
