package rw.afrikastream.afrikastream.util

import android.content.Context
import androidx.preference.PreferenceManager
import java.util.Locale
import rw.afrikastream.afrikastream.MainApplication

/**
 * The app language: kept in the default preferences under MainApplication.SELECTED_LANGUAGE and
 * applied to the resources of the context given.
 */
object LocaleHelper {

    /** Applies the stored language, or [defaultLanguage] when none is stored. */
    @JvmStatic
    fun onCreate(context: Context, defaultLanguage: String): Context =
        setLocale(context, stored(context) ?: defaultLanguage)

    @JvmStatic
    fun getLanguage(context: Context): String = stored(context) ?: Locale.getDefault().language

    @JvmStatic
    fun setLocale(context: Context, language: String): Context {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(MainApplication.SELECTED_LANGUAGE, language).apply()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context
    }

    private fun stored(context: Context) =
        PreferenceManager.getDefaultSharedPreferences(context).getString(MainApplication.SELECTED_LANGUAGE, null)
}
