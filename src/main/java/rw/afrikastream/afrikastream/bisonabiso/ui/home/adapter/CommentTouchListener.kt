/*
 * Keeps the parent from intercepting touches on the et_comment view until the finger lifts;
 * returning false lets the view still handle every event itself.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter

import android.view.MotionEvent
import android.view.View
import com.afrikastream.mtnrw.R

object CommentTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v!!.id == R.id.et_comment) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event!!.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> v.parent
                    .requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
