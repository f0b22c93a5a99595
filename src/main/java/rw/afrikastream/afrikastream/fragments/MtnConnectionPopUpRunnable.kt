/*
 * Asks the user to check their internet connection, showing a themed dialog 3000 ms after run. Its
 * OK button dismisses the dialog and then opens the system wireless settings. No attachment check
 * happens before scheduling, so the only guards are inside the delayed block and the button
 * handler.
 */
package rw.afrikastream.afrikastream.fragments

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AppThemeUtility

internal class MtnConnectionPopUpRunnable(
    private val context: Context,
    private val fragment: PlaybackFragment
) :
    Runnable {
    override fun run() {
        // leavePIP is called immediately, before the delay starts.
        fragment.leavePIP()

        // The delayed block runs on the main thread, even if run was called elsewhere.
        Handler(Looper.getMainLooper()).postDelayed({
            // The fragment can be detached during the 3000 ms wait, so the check must come before
            // requireContext and getString.
            if (!fragment.isAdded) return@postDelayed
            MaterialDialog.Builder(context)
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(
                    fragment.requireContext().getFont(R.font.mtnbrightersans_regular),
                    fragment.requireContext().getFont(R.font.mtnbrightersans_bold)
                )
                .title(fragment.getString(R.string.message))
                .content(fragment.getString(R.string.please_check_internet_connection))
                .positiveText(fragment.getString(R.string.ok))
                .onPositive { dialog, _ ->
                    dialog.dismiss()
                    // The user can tap OK long after the dialog appeared, by which time the
                    // fragment may be gone, and startActivity on a detached fragment throws.
                    if (fragment.isAdded)
                        fragment.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }
                .show()
        }, 3000)
    }

}
