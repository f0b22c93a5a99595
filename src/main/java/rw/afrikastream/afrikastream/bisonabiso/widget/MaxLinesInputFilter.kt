package rw.afrikastream.afrikastream.bisonabiso.widget

import android.text.InputFilter
import android.text.Spanned

/**
 * Refuses an edit that would leave the text with more than [maxLines] lines.
 */
class MaxLinesInputFilter(private val maxLines: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (result.count { it == '\n' } < maxLines) null else ""
    }
}
