/*
 * Small helpers for bisonabiso screens: an unsynchronised lazy, showing and hiding the keyboard,
 * colour lookup, dp-to-pixel conversion and image URLs that carry the signed-in user's token.
 */
package rw.afrikastream.afrikastream.bisonabiso.internal

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import rw.afrikastream.afrikastream.models.User

/**
 * Only for values created and read on a single thread, because no lock guards the initializer.
 */
fun <T> threadUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * The receiver is nullable: a null activity, or one with no focused view, does nothing.
 */
fun Activity?.hideKeyboard() {
    val view = this?.currentFocus ?: return
    view.hideKeyboard()
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun showKeyboard(view: View) {
    view.requestFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.toColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Uses the system display density and truncates the result. At density 2.75, 8f gives 22 px and
 * 1.5f (4.125) gives 4.
 */
fun Float.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("dpToPx")
fun toPx(dp: Float): Int = dp.toPx()

/**
 * Protected images are loaded with the signed-in user's token in the query string.
 */
fun String.getWithAccessToken(): String = "$this?access_token=${User.getToken()}"
