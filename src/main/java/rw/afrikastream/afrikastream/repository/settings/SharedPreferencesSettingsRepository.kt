/*
 * Stores app settings in the application's default SharedPreferences, implementing
 * SettingsRepository and adding dark-mode and terms-accepted flags. Each getter returns a fixed
 * default when its key is absent, either an empty string or false. Each setter writes one key with
 * apply(), which updates the in-memory values at once and writes to disk in the background.
 */
package rw.afrikastream.afrikastream.repository.settings

import android.content.SharedPreferences
import android.preference.PreferenceManager
import rw.afrikastream.afrikastream.MainApplication

object SharedPreferencesSettingsRepository : SettingsRepository {

    private const val SETTINGS_FILE = "settingsFile"
    private const val KEY_TOKEN = "token"
    private const val MY_FEED = "MY_FEED"
    private const val KEY_NEW_COMER_USER = "KEY_NEW_COMER_USER"
    private const val KEY_IS_FLOATING_VIEW_ALLOWED = "KEY_IS_FLOATING_VIEW_ALLOWED"
    private const val KEY_DARK_MODE = "KEY_DARK_MODE"
    private const val KEY_TERMS_ACCEPTED = "KEY_TERMS_ACCEPTED"

    /**
     * Fetched again on each access rather than cached, so MainApplication's context must be
     * available whenever any method here runs.
     */
    private val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext())

    override fun getToken(): String {
        // Returns an empty string when no token has been saved.
        return sharedPreferences.getString(KEY_TOKEN, "")!!
    }

    override fun saveToken(token: String) {
        with(sharedPreferences.edit()) {
            putString(KEY_TOKEN, token)
            apply()
        }
    }

    override fun setOnBoardingSliderVisited(isVisited: Boolean) {
        with(sharedPreferences.edit()) {
            // Uses an inline key, and this object has no getter for it.
            putBoolean("onboarding_slider_visited", isVisited)
            apply()
        }
    }

    override fun getMyFeedData(): String {
        return sharedPreferences.getString(MY_FEED, "") ?: ""
    }

    override fun saveMyFeedData(data: String) {
        with(sharedPreferences.edit()) {
            putString(MY_FEED, data)
            apply()
        }
    }

    override fun setNewcomer(isNewcomer: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean(KEY_NEW_COMER_USER, isNewcomer)
            apply()
        }
    }

    override fun getNewcomer(): Boolean {
        return sharedPreferences.getBoolean(KEY_NEW_COMER_USER, false)
    }

    override fun setFloatingViewAllowed(value: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean(KEY_IS_FLOATING_VIEW_ALLOWED, value)
            apply()
        }
    }

    override fun isFloatingViewAllowed(): Boolean {
        return sharedPreferences.getBoolean(KEY_IS_FLOATING_VIEW_ALLOWED, false)
    }

    fun isDarkMode(): Boolean = sharedPreferences.getBoolean(KEY_DARK_MODE, false)

    fun setDarkMode(isDarkMode: Boolean) {
            with(sharedPreferences.edit()) {
                putBoolean(KEY_DARK_MODE, isDarkMode)
                apply()
            }
        }

    fun isTermsAccepted(): Boolean = sharedPreferences.getBoolean(KEY_TERMS_ACCEPTED, false)

    fun setTermsAccepted(isTermsAccepted: Boolean) {
            with(sharedPreferences.edit()) {
                putBoolean(KEY_TERMS_ACCEPTED, isTermsAccepted)
                apply()
            }
        }

    /**
     * Wipes every key but keeps the dark-mode choice: it is read before the clear and written back
     * afterwards, so swapping that order would lose it.
     */
    override fun clear() {
        val isDarkMode = isDarkMode()
        with(sharedPreferences.edit()) {
            clear()
            apply()
        }
        // Runs after the wipe, so anything it stores survives this reset.
        MainApplication.setGUID()
        setDarkMode(isDarkMode)
    }
}
