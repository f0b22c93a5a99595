/*
 * Fetches the connectivity and window system services by casting getSystemService; the cast throws
 * if the service comes back null.
 */
package rw.afrikastream.afrikastream.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.view.WindowManager

fun Context.getConnectivityManager() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

fun Context.getWindowManager() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

val Context.windowManager: WindowManager
    @JvmName("windowManager") get() = getWindowManager()
