/*
 * Converts dp to pixels at the system display density, truncating; for example 10 dp at density
 * 2.75 gives 27. Also turns seconds into milliseconds and a null Boolean into false.
 */
package rw.afrikastream.afrikastream.extensions

import android.content.res.Resources

/** dp to pixels at the screen's density. */
fun Float.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.toPx(): Int = toFloat().toPx()

fun Long.secondsToMillis(): Long = this * 1000

@JvmName("secondsToMillisOf")
fun secondsToMillis(seconds: Long): Long = seconds.secondsToMillis()

fun Boolean?.falseIfNull(): Boolean = this ?: false
