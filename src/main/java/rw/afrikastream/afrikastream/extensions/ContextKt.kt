package rw.afrikastream.afrikastream.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Convert dp to pixels
 * @param dp
 */
fun Context.convertDpToPixel(dp: Int): Int {
    // densityDpi / 160 is the scale factor, so at 480 dpi 10 dp gives 30 px. toInt truncates the
    // fraction.
    return (dp * (resources.displayMetrics.densityDpi / 160f)).toInt()
}

/**
 * Convert dp to px
 * Extension function
 * @param dp
 */
fun Context.dpToPx(dp: Int) =
    (dp * this.resources.displayMetrics.density).toInt()

/**
 * Convert dp to px
 * Called as an extension function from inside an view instance
 * @param dp
 */
fun View.dpToPx(dp: Int) =
    this.context.dpToPx(dp)

/**
 * Get compat color
 * Extension function
 * @param icRes
 */
fun Context.getCompatColor(@ColorRes icRes: Int): Int {
    return ContextCompat.getColor(this, icRes)
}

/**
 * Get compat color
 * @param icRes
 */
fun View.getCompatColor(@ColorRes icRes: Int): Int {
    return this.context.getCompatColor(icRes)
}

/**
 * Get compat drawable
 * Extension function
 * @param icRes
 */
fun Context.getCompatDrawable(@DrawableRes icRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, icRes)
}

/**
 * Get compat drawable
 * @param icRes
 */
fun View.getCompatDrawable(@DrawableRes icRes: Int): Drawable? {
    return this.context.getCompatDrawable(icRes)
}

/**
 * Check internet connection
 * Extension function
 */
fun Context.hasNetworkConnection(): Boolean {
    // activeNetworkInfo is null when no network is active, so that case reports false.
    val activeNetwork = this.getConnectivityManager().activeNetworkInfo
    return activeNetwork?.isConnected ?: false
}

/**
 * Check Intent
 * Extension function
 */
fun Context.intentSafe(intent: Intent): Boolean {
    val packageManager: PackageManager = this.packageManager
    // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, so true means an
    // implicit startActivity has at least one target.
    val activities: List<ResolveInfo> = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return activities.isNotEmpty()
}

/**
 * Load a font resource by its id.
 */
fun Context.getFont(font: Int): Typeface? {
    // This returns null when the font cannot be loaded, so callers must handle a missing Typeface.
    return ResourcesCompat.getFont(this, font)
}

@JvmName("getFontOf")
fun getFont(context: Context, font: Int) = context.getFont(font)

/**
 * Show a toast with text from a string resource by its id.
 * Extension fun, called from Context instance
 * @param resId
 * @param duration
 */
fun Context.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, duration).show()
}

/**
 * Show a toast with the given text
 * Extension fun, called from Context instance
 * @param text
 * @param duration
 */
fun Context.toast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, duration).show()
}
