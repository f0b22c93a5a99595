/*
 * Decides whether a signed-in user may open an app section. checkRequirements first requires a
 * user token. For each section it then consults isSectionFree, which reads the access_config
 * strings in StreamingInfo and also grants access whenever streaming is allowed. Home content that
 * is itself free passes once a token exists.
 */
package rw.afrikastream.afrikastream.util

import android.content.Intent
import android.provider.Settings

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme

import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.models.User

object AccessControlUtility {

    enum class Section {
        HOME, BISO, VIDEO_SMS, MESSAGES
    }

    /**
     * HOME reads home, BISO reads video_sharing and VIDEO_SMS reads news. A value of "free" in any
     * letter case, such as "FREE", grants access. MESSAGES has no config key, so it is free only
     * when streaming is allowed.
     */
    private fun isSectionFree(section: Section): Boolean {
        val streamingInfo = StreamingInfo.get()
        var access = false
        when(section) {
            Section.HOME -> {
                access = streamingInfo.access_config?.home?.equals("free", true) == true
            }

            Section.BISO -> {
                access = streamingInfo.access_config?.video_sharing?.equals("free", true) == true
            }

            Section.VIDEO_SMS -> {
                access = streamingInfo.access_config?.news?.equals("free", true) == true
            }

            else -> {}
        }

        return access || (streamingInfo != null && streamingInfo.isStreamingAllowed())
    }

    private fun showUseMTNConnectionPopUp() {
        MainApplication.getAppContext().apply {
            MaterialDialog.Builder(this)
                    .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT).typeface(getFont(this, R.font.mtnbrightersans_regular), getFont(this, R.font.mtnbrightersans_bold))
                    .title(getString(R.string.message))
                    .content(getString(R.string.please_check_internet_connection))
                    .positiveText(getString(R.string.ok)).onPositive { dialog, _ ->
                        dialog.dismiss()
                        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                    }.show()
        }
    }
    fun checkRequirements(section: Section, content: Content? = null): Boolean {

        // Without a token no section is allowed, even one marked free.
        if (User.getToken() == null) {
            return false
        }

        return when(section) {
            Section.HOME -> {
                val streamingInfo = StreamingInfo.get()
                (content?.isFree() == true || isSectionFree(section)) || (streamingInfo != null && streamingInfo.isStreamingAllowed())
            }

            Section.BISO, Section.VIDEO_SMS -> {
                isSectionFree(section)
            }

            else -> {
                // MESSAGES always lands here and is denied.
                false
            }
        }
    }
}
