package rw.afrikastream.afrikastream.util

import android.content.Context
import android.os.Build
import android.provider.Settings

object Util {

    /** "12 min", or "12 min 30 sec" with [withSeconds]. */
    @JvmStatic
    fun secondsToMinutes(seconds: Int, withSeconds: Boolean): String {
        val text = "${seconds / 60} min"
        return if (withSeconds) "$text ${seconds % 60} sec" else text
    }

    /** "1 h 05 min", or "1 h 05 min 30 sec" with [withSeconds]; under an hour the hours are left out. */
    @JvmStatic
    fun secondsToHourMinSec(seconds: Int, withSeconds: Boolean): String {
        val hours = seconds / 3600
        val minutes = seconds / 60 % 60
        val text = if (hours > 0) "$hours h %02d min".format(minutes) else "$minutes min"
        return if (withSeconds) "$text %02d sec".format(seconds % 60) else text
    }

    @JvmStatic
    fun contains(items: Array<String>?, item: String) = items?.contains(item) == true

    /** True when the app may not draw over other apps (needed by the floating player). */
    @JvmStatic
    fun isDrawOverlayDisabled(context: Context) =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)
}
