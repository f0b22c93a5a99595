/*
 * Reports whether dark mode is on, reading saved settings on each call.
 */
package rw.afrikastream.afrikastream.util

import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository

object AppThemeUtility {
    fun isDarkTheme(): Boolean = SharedPreferencesSettingsRepository.isDarkMode()

    /**
     * JvmName keeps this getter from clashing with isDarkTheme() on the JVM.
     */
    val isDarkTheme @JvmName("darkTheme") get() = isDarkTheme()
}
