/*
 * Hides the soft keyboard for the window of any view that loses focus; the safe cast means a
 * missing input method service simply does nothing.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object HideKeyboardOnFocusLostListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            view!!.apply {
                // Hide virtual keyboard on lost focus
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }
}
