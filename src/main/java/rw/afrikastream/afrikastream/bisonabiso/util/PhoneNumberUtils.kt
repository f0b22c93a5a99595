package rw.afrikastream.afrikastream.bisonabiso.util

import android.content.Context
import rw.afrikastream.afrikastream.models.Country

/**
 * Writes a phone book number in international form with the current country's prefix, e.g.
 * "0788 123 456" with "+250" gives "+250788123456". Without a current country the number is
 * returned as it is.
 */
fun getPhoneNumberWithCountryCode(context: Context, number: String): String? {
    val prefix = Country.getCurrent(context)?.phone_prefix ?: return number
    val digits = number.replace(Regex("[\\s()-]"), "")
    return when {
        digits.startsWith("+") -> digits
        digits.startsWith("00") -> "+" + digits.substring(2)
        digits.startsWith(prefix.removePrefix("+")) -> "+$digits"
        digits.startsWith("0") -> prefix + digits.substring(1)
        else -> prefix + digits
    }
}
