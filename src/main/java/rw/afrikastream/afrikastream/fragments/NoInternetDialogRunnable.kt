/*
 * Tells the user there is no internet connection for streaming, showing a themed two-button dialog
 * 3000 ms after run. OK dismisses the dialog and opens the system wireless settings. Cancel is
 * handled by NoInternetNegativeCallback, which only dismisses it.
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

internal class NoInternetDialogRunnable(
    private val context: Context,
    private val fragment: PlaybackFragment
) : Runnable {
    override fun run() {
        // leavePIP is called immediately, with no attachment check.
        fragment.leavePIP()

        // The dialog is posted on the main looper with a 3000 ms delay.
        Handler(Looper.getMainLooper()).postDelayed({
            // The fragment may detach during the delay, and building the dialog then would throw
            // from requireContext. If it is detached, nothing is shown.
            if (fragment.isAdded)
                MaterialDialog.Builder(context)
                    .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                    .typeface(
                        fragment.requireContext().getFont(R.font.mtnbrightersans_regular),
                        fragment.requireContext().getFont(R.font.mtnbrightersans_bold)
                    )
                    .title(fragment.getString(R.string.message))
                    .content(fragment.getString(R.string.no_internet_connection_to_stream))
                    .positiveText(fragment.getString(R.string.ok))
                    .negativeText(fragment.getString(R.string.cancel))
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                        // Checked again because the tap can come after the fragment is removed,
                        // when startActivity would throw.
                        if (fragment.isAdded)
                            fragment.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                    }
                    .onNegative(NoInternetNegativeCallback)
                    .show()
        }, 3000)
    }

}
