/*
 * Formats and parses dates with Joda-Time for chat times, feed labels and form fields.
 * getFormattedFeedTime turns the gap between two instants into a relative label or a short date.
 */
package rw.afrikastream.afrikastream.bisonabiso.util

import android.content.Context
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat
import rw.afrikastream.afrikastream.R
import java.util.Locale
import kotlin.math.absoluteValue

object DateUtils {
    val ddMMYYYY = DateTimeFormat.forPattern("dd/MM/yyyy")
    val yyyyMMdd = DateTimeFormat.forPattern("yyyy-MM-dd")
    private val timeFormat = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.US)

    fun convertDDMMYYYYToTimeStamp(time: String) = DateTime.parse(time, ddMMYYYY).millis

    fun convertTimeForChat(context: Context, date: Long): String = timeFormat.print(date)

    fun convertTimeStampToDDMMYYYY(timestamp: Long): String = DateTime(timestamp).toString(ddMMYYYY)

    fun convertTimeStampToYYYYMMDD(timestamp: Long): String = DateTime(timestamp).toString(yyyyMMdd)

    /**
     * Only the size of the gap counts, so the two instants may come in either order. The checks
     * run from the smallest unit up: a 90-minute gap gives hours_ago with 1, a 30-hour gap gives
     * days_ago with 1, and a 50-hour gap prints the start date as "MMM dd", adding the year when
     * the start and end years differ.
     */
    fun getFormattedFeedTime(context: Context, timeStart: Long, timeEnd: Long): String {
        val startTime = DateTime(timeStart)
        val endTime = DateTime(timeEnd)

        val days = Days.daysBetween(startTime, endTime).days.absoluteValue
        val hours = Hours.hoursBetween(startTime, endTime).hours.absoluteValue
        val minutes = Minutes.minutesBetween(startTime, endTime).minutes.absoluteValue
        val isSameYear = startTime.year == endTime.year

        return when {
            minutes < 1 -> context.getString(R.string.just_now)
            minutes < 60 -> context.getString(R.string.minutes_ago, minutes)
            hours < 24 -> context.getString(R.string.hours_ago, hours)
            days >= 2 -> DateTimeFormat.forPattern(if (isSameYear) "MMM dd" else "MMM dd, yyyy").withLocale(Locale.US).print(startTime)
            else -> context.getString(R.string.days_ago, days)
        }

    }

    /**
     * Compares calendar dates in the device's default time zone, not a 24-hour window.
     */
    fun isToday(time: Long) = LocalDate.now().isEqual(DateTime(time).toLocalDate())

    fun isYesterday(time: Long) = LocalDate.now().minusDays(1).isEqual(DateTime(time).toLocalDate())
}
