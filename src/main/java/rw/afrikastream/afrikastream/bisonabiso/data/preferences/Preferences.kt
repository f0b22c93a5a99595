/*
 * Keeps app session state in the app's default SharedPreferences: coordinates, phone number,
 * token, XMPP credentials and login flag, plus two user objects stored as Gson JSON strings. Every
 * typed getter and setter routes through getSharedPreferences, and writes use apply, so the
 * in-memory value changes at once while the disk write is queued. One instance is shared through
 * getInstance. Login state is a non-empty JSON string under LOGGED_IN_USER, written by
 * setLoggedInUser and blanked by logOutUser.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.gson.Gson
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.TnnUser

class Preferences(private val context: Context) {

    companion object {
        @Volatile
        private var instance: Preferences? = null

        fun getInstance(context: Context): Preferences {
            return instance ?: synchronized(this) {
                instance ?: Preferences(context).also {
                    instance = it
                }
            }
        }
    }

    /**
     * All keys live in one preferences file, so each string must be distinct or values overwrite
     * each other.
     */
    private val TNN_USER: String = "TNN_USER"
    private val LOGGED_IN_USER: String = "LOGGED_IN_USER"
    private val LOGGED_IN_XMPP: String = "LOGGED_IN_XMPP"
    private val TOKEN = "TOKEN"
    private val LAT = "LAT"
    private val LNG = "LNG"
    private val PHONE_NO = "PHONE_NO"
    private val XMPP_JID = "XMPP_JID"
    private val XMPP_PASS = "XMPP_PASS"
    internal var strings: MutableSet<String>? = null

    private fun getBoolean(key: String, def: Boolean): Boolean {
        return getSharedPreferences(key).getBoolean(key, def)
    }

    private fun getLong(key: String, def: Long): Long {
        return getSharedPreferences(key).getLong(key, def)
    }

    private fun getString(key: String, def: String?): String? {
        return getSharedPreferences(key).getString(key, def)
    }

    private fun getStringSet(key: String, def: MutableSet<String>?): MutableSet<String>? {
        return getSharedPreferences(key).getStringSet(key, def)
    }

    private fun setBoolean(key: String, strVal: Boolean) {
        val editor = getSharedPreferences(key).edit()
        editor.putBoolean(key, strVal)
        editor.apply()
    }

    /**
     * A missing latitude reads as the string "0.0", not null, so callers get a parseable number
     * before any location is saved; getLng behaves the same.
     */
    fun getLat(): String? {
        return getString(LAT, "0.0")
    }

    fun setLat(lat: String) {
        setString(LAT, lat)
    }

    fun getLng(): String? {
        return getString(LNG, "0.0")
    }

    fun setLng(lng: String) {
        setString(LNG, lng)
    }

    /**
     * Yields null for a missing key or the empty string written by logOutUser; only a non-empty
     * string reaches Gson for deserialization.
     */
    fun getLoggedInUser(): User? {
        var user: User? = null

        val loggedInUserString = getString(LOGGED_IN_USER, null)

        if (!TextUtils.isEmpty(loggedInUserString)) {
            user = Gson().fromJson<User>(loggedInUserString, User::class.java)
        }

        return user
    }

    fun getPhoneNo(): String? {
        return getString(PHONE_NO, "")
    }

    fun setPhoneNo(phoneNo: String) {
        setString(PHONE_NO, phoneNo)
    }

    /**
     * Every key resolves to the same default SharedPreferences for the held context.
     */
    fun getSharedPreferences(key: String): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getTnnUser(): TnnUser? {
        var tnnUser: TnnUser? = null

        val tnnUserString = getString(TNN_USER, null)

        if (!TextUtils.isEmpty(tnnUserString)) {
            tnnUser = Gson().fromJson(tnnUserString, TnnUser::class.java)
        }

        return tnnUser
    }

    /**
     * The null default lets callers tell an unsaved token apart, unlike the empty-string defaults
     * of phone and XMPP values.
     */
    fun getToken(): String? {
        return getString(TOKEN, null)
    }

    fun setToken(token: String) {
        setString(TOKEN, token)
    }

    fun getXmppJid(): String? {
        return getString(XMPP_JID, "")
    }

    fun setXmppJid(xmppjid: String) {
        setString(XMPP_JID, xmppjid)
    }

    fun getXmppPass(): String? {
        return getString(XMPP_PASS, "")
    }

    fun setXmppPass(xmpp_pass: String) {
        setString(XMPP_PASS, xmpp_pass)
    }

    /**
     * Same emptiness rule as getLoggedInUser without parsing, so the "" left by logOutUser counts
     * as logged out.
     */
    fun isLoggedInUser(): Boolean {
        val loggedInUserJson = getString(LOGGED_IN_USER, null)

        return loggedInUserJson != null && loggedInUserJson.length > 0
    }

    fun isLoggedInXmpp(): Boolean {
        return getBoolean(LOGGED_IN_XMPP, false)
    }

    fun setLoggedInXmpp(isLoggedInXmpp: Boolean) {
        setBoolean(LOGGED_IN_XMPP, isLoggedInXmpp)
    }

    /**
     * Overwrites with "" instead of removing the key; the emptiness checks treat that as no user.
     * TNN_USER, token and XMPP values are left in place.
     */
    fun logOutUser() {
        setString(LOGGED_IN_USER, "")
    }

    fun setLong(key: String, strVal: Long) {
        val editor = getSharedPreferences(key).edit()
        editor.putLong(key, strVal)
        editor.apply()
    }

    fun setString(key: String, strVal: String) {
        val editor = getSharedPreferences(key).edit()
        editor.putString(key, strVal)
        editor.apply()
    }

    fun setStringSet(key: String, strVal: MutableSet<String>) {
        val editor = getSharedPreferences(key).edit()
        editor.putStringSet(key, strVal)
        editor.apply()
    }

    /**
     * A null argument writes nothing and keeps any stored user, so logging out must go through
     * logOutUser.
     */
    fun setLoggedInUser(user: User?) {
        if (user != null) {
            setString(LOGGED_IN_USER, Gson().toJson(user))
        }
    }

    fun setTnnUser(user: TnnUser?) {
        if (user != null) {
            setString(TNN_USER, Gson().toJson(user))
        }
    }
}
