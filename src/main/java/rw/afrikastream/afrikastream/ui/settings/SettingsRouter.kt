/*
 * Router for the settings screen: moving backward finishes the activity it was given, and moveTo
 * ignores every destination.
 */
package rw.afrikastream.afrikastream.ui.settings

import android.app.Activity
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter

class SettingsRouter(private val activity: Activity) : BaseMVVMRouter() {

    override fun moveTo(dest: BaseMVVMRouter.Destination) {
    }

    override fun moveBackward(name: String?) {
        activity.finish()
    }
}
