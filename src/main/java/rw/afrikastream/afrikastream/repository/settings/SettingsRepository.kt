/*
 * Contract for persisting app settings: the auth token, cached feed data, onboarding, newcomer and
 * floating-view flags, plus a full reset.
 */
package rw.afrikastream.afrikastream.repository.settings

interface SettingsRepository {

    fun getToken(): String

    fun saveToken(token: String)

    fun setOnBoardingSliderVisited(isVisited: Boolean)

    fun getMyFeedData(): String

    fun saveMyFeedData(data: String)

    fun setNewcomer(isNewcomer: Boolean)

    fun setFloatingViewAllowed(value: Boolean)

    fun isFloatingViewAllowed(): Boolean

    fun getNewcomer(): Boolean

    fun clear()
}
