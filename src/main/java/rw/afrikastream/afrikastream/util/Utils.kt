/*
 * Holds stateless helpers for formatting and parsing dates, formatting numbers and currency,
 * reading file extensions and opening links in a browser.
 */
package rw.afrikastream.afrikastream.util

import android.content.Context
import android.content.Intent
import android.net.Uri

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object Utils {
  fun changeDateFormat(date: Date, requirePattern: String?): String {
    val sdf = SimpleDateFormat(requirePattern, Locale.getDefault())
    return try {
      sdf.format(date)
    } catch (e: ParseException) {
      e.printStackTrace()
      ""
    }
  }

  fun format2Dec(x: Double): String {
    // Gives at most one fraction digit and no trailing zero, so 2.0 gives "2" and 3.14 gives
    // "3.1".
    val df = DecimalFormat("0.#")
    return df.format(x)
  }

    fun formatCurrency(amount: Long): String {
        val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
        val symbols = formatter.decimalFormatSymbols
        // Keeps US formatting but groups thousands with dots, so 1234567 gives "1.234.567".
        symbols.groupingSeparator = '.'
        formatter.decimalFormatSymbols = symbols
        return formatter.format(amount)
    }

  fun getExt(filePath: String?): String {
    if (filePath == null) {
      return ""
    }

    // The extension is lowercased, so "clips/Intro.MP4" gives "mp4".
    val dot = filePath.lastIndexOf(".")
    // Requiring dot > 0 makes ".hidden" give "". A dot before the last slash is ignored, so
    // "dir.v2/file" gives "".
    return if (dot > 0 && dot > filePath.lastIndexOf('/')) filePath.substring(dot + 1).toLowerCase() else ""
  }

  fun openUrl(context: Context?, linkUrl: String) {
    val defaultBrowser = Intent(Intent.ACTION_VIEW)
    var uri = Uri.parse(linkUrl)
    when (uri.scheme) {
      "http", "https" -> {
      }
      else -> {
        uri = Uri.parse("http://$linkUrl")
      }
    }

    defaultBrowser.data = uri
    context?.startActivity(defaultBrowser)
  }

  fun parseTimeString(dateFormat: String, timeString: String?): Date? {
    if (timeString.isNullOrEmpty()) return null
    var date: Date? = null
    val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
    // Input is read as UTC. A string that cannot be parsed prints its error and yields null, the
    // same as null or empty input.
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    try {
        date = sdf.parse(timeString)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return date
  }
}
