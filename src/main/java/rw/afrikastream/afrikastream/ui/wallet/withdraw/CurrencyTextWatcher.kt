/*
 * Reformats an EditText's number on every edit with a US-locale DecimalFormat whose grouping
 * separator is set to '.'. It then tries to keep the cursor in the same relative place.
 * afterTextChanged detaches the watcher before rewriting the text and reattaches it afterwards, so
 * its own setText does not fire it again.
 */
package rw.afrikastream.afrikastream.ui.wallet.withdraw

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class CurrencyTextWatcher(private val et: EditText) : TextWatcher {

    private val dfnd = NumberFormat.getInstance(Locale.US) as DecimalFormat

    init {
        val symb = dfnd.decimalFormatSymbols
        symb.groupingSeparator = '.'
        dfnd.decimalFormatSymbols = symb
    }

    override fun afterTextChanged(s: Editable) {
        // Without this, et.setText below would call afterTextChanged recursively.
        et.removeTextChangedListener(this)
        try {
            val initialLength = et.text.length
            val givenstring = s.toString()
            // Existing separators are stripped before parsing, for example "1.234" becomes "1234",
            // so reformatting does not stack them.
            val n = givenstring.replace(dfnd.decimalFormatSymbols.groupingSeparator.toString(), "")
            val number = dfnd.parse(n)
            val cp = et.selectionStart
            et.setText(dfnd.format(number))
            // The cursor shifts by the change in length. Typing "1234" with the cursor at 4 gives
            // "1.234", so the length goes from 4 to 5 and autoPos becomes 5.
            var autoPos = cp + (et.text.length - initialLength)
            // An out-of-range position is clamped to one before the end.
            if (autoPos <= 0 || autoPos > et.text.length) {
                autoPos = et.text.length - 1
            }
            et.setSelection(autoPos)
        } catch (nfe: NumberFormatException) {
            // unparseable input is left as typed
        } catch (pe: ParseException) {
            // unparseable input is left as typed
        }
        // This runs even after a parse failure, so the watcher stays attached.
        et.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // no-op
    }

    companion object {
        private val TAG = CurrencyTextWatcher::class.java.simpleName
    }
}
