package rw.afrikastream.afrikastream.ui.camera.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that passes every touch event to a GestureDetector before its default handling.
 */
class MultiClickRecyclerView : RecyclerView {
    var gestureDetector: GestureDetector? = null

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute.
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     * will be applied (beyond what is included in the theme). This
     * may either be an attribute resource, whose value will be
     * retrieved from the current theme, or an explicit style
     * resource.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Every constructor calls this, so gestureDetector is non-null once construction ends.
     * onTouchEvent relies on that with !!.
     */
    private fun init() {
        gestureDetector = GestureDetector(context, GestureTap())
    }

    /**
     * Returns false for events the gesture detector handles; all other events
     * go to the default RecyclerView handling.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The detector sees each event first. When it consumes one, RecyclerView's own scrolling
        // and touch handling never get that event.
        return if (gestureDetector!!.onTouchEvent(e)) {
            return false
        } else super.onTouchEvent(e)
    }

    /**
     * Takes double taps, so a quick second tap does not reach the list's own handling.
     */
    inner class GestureTap : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent) = true
    }

    companion object {
        private val TAG = MultiClickRecyclerView::class.java.name
    }
}
