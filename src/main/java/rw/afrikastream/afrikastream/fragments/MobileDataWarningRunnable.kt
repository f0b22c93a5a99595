/*
 * Warns the user to switch away from a 2G connection, showing a themed one-button dialog after a
 * 1000 ms delay on the main thread. The dialog is hosted by the constructor's context, while the
 * fonts and strings come from the fragment.
 */
package rw.afrikastream.afrikastream.fragments

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AppThemeUtility

internal class MobileDataWarningRunnable(
    private val context: Context,
    private val fragment: PlaybackFragment
) : Runnable {
    override fun run() {
        // leavePIP is called at once, even if the fragment is not added and no dialog will follow.
        fragment.leavePIP()

        // The attachment check runs now and again after the delay. The dialog is built later, using the
        // context passed in.
        if (fragment.isAdded)
            // The delay is 1000 ms here, against 3000 ms in the other connection dialogs. The
            // Handler is bound to the main looper, so the dialog is shown on the UI thread
            // whatever thread called run.
            Handler(Looper.getMainLooper()).postDelayed({
                // The fragment may detach during the delay, and requireContext and getString would
                // then throw.
                if (!fragment.isAdded) return@postDelayed
                MaterialDialog.Builder(context)
                    .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                    .typeface(
                        fragment.requireContext().getFont(R.font.mtnbrightersans_regular),
                        fragment.requireContext().getFont(R.font.mtnbrightersans_bold)
                    )
                    .title(fragment.getString(R.string.message))
                    .content(fragment.getString(R.string.please_change_connection_from_2g))
                    .positiveText(fragment.getString(R.string.ok))
                    .onPositive(MobileDataDismissCallback)
                    .show()
            }, 1000)
    }
}
