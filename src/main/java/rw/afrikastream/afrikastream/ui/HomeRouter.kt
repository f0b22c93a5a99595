/*
 * Turns each router destination into a navigation call on the NavController found through the
 * activity's frame_container view. Both methods look that controller up again on every call, so
 * they only work once the activity's layout holds a navigation host with that id. Some
 * destinations share one action, and any destination not matched in moveTo is silently ignored.
 */
package rw.afrikastream.afrikastream.ui

import android.app.Activity
import androidx.navigation.findNavController
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter

class HomeRouter(private val activity: Activity) : BaseMVVMRouter() {

    /**
     * Goes one level up the navigation graph; the name argument does not change where it goes.
     */
    override fun moveBackward(name: String?) {
        activity.findNavController(R.id.frame_container).navigateUp()
    }

    override fun moveTo(dest: BaseMVVMRouter.Destination) {

        // findNavController throws an IllegalStateException if frame_container has no
        // NavController attached, so this must run after the activity's layout is set.
        val navController = activity.findNavController(R.id.frame_container)

        // Some branches navigate by action id and others directly by destination id; both forms go
        // through navigate.
        when (dest) {
            BaseMVVMRouter.Destination.FRAGMENT_MENU -> {
                navController.navigate(R.id.action_menu)
            }
            BaseMVVMRouter.Destination.FRAGMENT_COMMENTS -> {
                navController.navigate(R.id.action_videosms_commentsFrag)
            }
            BaseMVVMRouter.Destination.FRAGMENT_EDIT_PROFILE -> {
                navController.navigate(R.id.fragment_edit_profile)
            }
            // Change PIN, report problem and wallet all take the same global wallet action, so
            // these three destinations open the same screen.
            BaseMVVMRouter.Destination.FRAGMENT_CHANGE_PIN, BaseMVVMRouter.Destination.FRAGMENT_REPORT_PROBLEM, BaseMVVMRouter.Destination.FRAGMENT_TNN_WALLET -> {
                navController.navigate(R.id.action_global_tnn_wallet)
            }
            BaseMVVMRouter.Destination.FRAGMENT_MENU_SETTINGS -> {
                navController.navigate(R.id.fragment_menu_settings)
            }
            BaseMVVMRouter.Destination.FRAGMENT_MENU_NOTIFICATIONS -> {
                navController.navigate(R.id.fragment_menu_notifications)
            }
            BaseMVVMRouter.Destination.FRAGMENT_PROFILE -> {
                navController.navigate(R.id.fragment_profile)
            }
            BaseMVVMRouter.Destination.FRAGMENT_BISO_NOTIFICATIONS -> {
                navController.navigate(R.id.action_home_to_notificationsFragment)
            }
            BaseMVVMRouter.Destination.FRAGMENT_MENU_POSTS -> {
                navController.navigate(R.id.fragment_menu_posts)
            }
            BaseMVVMRouter.Destination.FRAGMENT_NEW_POST -> {
                navController.navigate(R.id.createPostGalleryFragment)
            }
            Destination.FRAGMENT_CHOOSE_CATEGORY -> {
                navController.navigate(R.id.fragment_choose_category)
            }
            else -> {
            }
        }
    }
}
