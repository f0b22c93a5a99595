/*
 * Supplies the cast buttons' route chooser. The factory hands the media router a custom chooser
 * fragment, and that fragment builds its dialog with the dark or light MediaRouter theme, chosen
 * from AppThemeUtility.isDarkTheme().
 */
package rw.afrikastream.afrikastream.chrome_cast

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory
import rw.afrikastream.afrikastream.util.AppThemeUtility

/**
 * The route chooser of the app's cast buttons, in the app's dark or light theme.
 */
class GoogleCastRouteDialogFactory : MediaRouteDialogFactory() {

    override fun onCreateChooserDialogFragment() = ChooserDialogFragment()

    class ChooserDialogFragment : MediaRouteChooserDialogFragment() {
        // The theme is read each time a dialog is built, so a theme change shows in the next
        // chooser opened, not in one already on screen.
        override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?) = MediaRouteChooserDialog(
            context,
            if (AppThemeUtility.isDarkTheme()) androidx.mediarouter.R.style.Theme_MediaRouter else androidx.mediarouter.R.style.Theme_MediaRouter_Light
        )
    }
}
