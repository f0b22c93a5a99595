/*
 * Shows a themed error dialog with a single OK button, which only dismisses it. The fragment
 * supplies the fonts and strings, and the activity hosts the dialog.
 */
package rw.afrikastream.afrikastream.fragments

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AppThemeUtility

internal class ErrorDialogRunnable(
    private val activity: FragmentActivity,
    private val fragment: PlaybackFragment
) : Runnable {
    override fun run() {
        // Unlike the other dialog runnables, this one has no delay and no isAdded check. It must
        // therefore run while the fragment is attached, or requireContext and getString will
        // throw.
        fragment.leavePIP()

        MaterialDialog.Builder(activity)
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                fragment.requireContext().getFont(R.font.mtnbrightersans_regular),
                fragment.requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .content(fragment.getString(R.string.unknown_error))
            .positiveText(fragment.getString(R.string.ok))
            .onPositive(ErrorDismissCallback)
            .show()
    }
}
