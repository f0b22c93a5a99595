package rw.afrikastream.afrikastream.extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Show a toast with text from a string resource by its id.
 * Extension fun, called from Fragment instance
 * @param resId
 * @param duration
 */
fun Fragment.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // This does nothing while activity is null, so no toast shows and nothing throws.
    activity?.toast(resId, duration)
}

/**
 * Show a toast with the given text
 * Extension fun, called from Fragment instance
 * @param text
 * @param duration
 */
fun Fragment.toast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    activity?.toast(text, duration)
}
