/*
 * Adds small Android view helpers: shortcuts for setting visibility, a plain-string text callback,
 * click handling limited by time, and an EditText clear button. Each double-click or
 * throttled-click listener keeps its own last-click time inside its closure. The free throttle
 * function instead uses one file-level timestamp that every caller shares.
 */
package rw.afrikastream.afrikastream.bisonabiso.internal

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import rw.afrikastream.afrikastream.R

/**
 * Minimum gap, in milliseconds, that must pass before another throttled click or throttle call
 * runs.
 */
private const val CLICK_DELAY_MILLIS = 500L
private const val DOUBLE_CLICK_DELAY_MILLIS = 300L
/**
 * Shared by every throttle call in the process, so a call from one screen also blocks a call from
 * any other screen for 500 ms.
 */
private var lastThrottleClickTime = 0L

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun EditText.afterTextChanged(callback: (String) -> Unit) {
    this.addTextChangedListener(object : SimpleTextWatcher() {
        override fun afterTextChanged(text: Editable) {
            super.afterTextChanged(text)
            callback(text.toString())
        }
    })
}

/**
 * Fires on the second of two ACTION_DOWN events less than 300 ms apart. The time is updated on
 * every press, so presses at 1000, 1250 and 1400 fire twice. Returning true consumes every touch
 * event, so the view's normal click handling never sees them.
 */
fun View.setOnDoubleClickListener(callback :(view: View) -> Unit) {
    var lastClickTime = 0L
    setOnTouchListener label@ { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < DOUBLE_CLICK_DELAY_MILLIS) {
                callback(v)
            }
            lastClickTime = clickTime
        }
        return@label true
    }
}


/**
 * The first click always runs, because lastClickTime starts at 0. The time is updated only when
 * the callback runs, so clicks at 1000, 1400 and 1600 run at 1000 and 1600 only.
 */
fun View.setThrottleOnClickListener(callback: (view: View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val clickTime = System.currentTimeMillis()
        if (clickTime - lastClickTime > CLICK_DELAY_MILLIS) {
            lastClickTime = clickTime
            callback(it)
        }

    }
}

fun throttle(code: () -> Unit) {
    val clickTime = System.currentTimeMillis()
    if (clickTime - lastThrottleClickTime > CLICK_DELAY_MILLIS) {
        lastThrottleClickTime = clickTime
        code()
    }
}

/**
 * Shows the close icon as the end drawable while the text is non-empty, and removes it when the
 * text is empty. This replaces any touch listener already set on the field.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.setupClearButtonWithAction() {
    this.addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            val clearIcon =  if(editable?.isNotEmpty() == true) R.drawable.ic_close_grey else 0
            this@setupClearButtonWithAction.setCompoundDrawablesWithIntrinsicBounds(0,0,clearIcon,0)
        }
    })
    this.setOnTouchListener(label@ { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            // compoundPaddingRight covers the drawable plus its padding. With a width of 400 and a
            // compoundPaddingRight of 60, releasing at any x of 340 or more clears the text.
            if (event.x >= this.width - this.compoundPaddingRight) {
                this.setText("")
                return@label true
            }
        }
        // Returning false lets touches outside the icon reach normal editing.
        return@label false
    })
}
