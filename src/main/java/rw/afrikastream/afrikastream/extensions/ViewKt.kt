/*
 * Sets a view's visibility in one call. gone also frees the view's layout space, while invisible
 * keeps it.
 */
package rw.afrikastream.afrikastream.extensions

import android.view.View
import com.google.android.material.textfield.TextInputEditText

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** The field's current text as a String. */
fun TextInputEditText.text() = text.toString()
