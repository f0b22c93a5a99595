package rw.afrikastream.afrikastream.util

import android.content.Context
import androidx.annotation.StringRes

/**
 * Lets view models read strings without holding a view.
 */
class ResourceProvider(private val context: Context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
}
