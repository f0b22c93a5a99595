package rw.afrikastream.afrikastream.bisonabiso.ui.home.singleVideo

import android.view.MotionEvent
import android.view.View
import com.afrikastream.mtnrw.R

/**
 * Keeps the scrolling parent from stealing touches while the comment field is touched,
 * so the field itself can scroll; the parent gets them back once the finger is lifted.
 */
internal object MentionHashtagTouchListener : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        v?.let {
            if (it.id == R.id.et_comment) {
                // Set on every event, including the initial press, so the parent cannot intercept
                // the gesture's later moves.
                it.parent.requestDisallowInterceptTouchEvent(true)
                when (event?.action?.and(MotionEvent.ACTION_MASK)) {
                    MotionEvent.ACTION_UP -> it.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Returning false leaves the event unconsumed, so the field still handles it.
        return false
    }

}
