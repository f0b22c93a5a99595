/*
 * Keeps the floating-view preference in step with the draw-over-other-apps permission. Every value
 * emitted by the view model's isFloatingViewAllowed LiveData goes through
 * floatingViewSettingsChanged. Turning the option on while the overlay permission is missing opens
 * a dialog, and any other value is saved through updateSettings. From the dialog the user can
 * reach the system overlay settings screen. On return, onActivityResult checks the permission
 * again and either resets the flag to false or saves it.
 */
package rw.afrikastream.afrikastream.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseMVVMActivity
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter
import rw.afrikastream.afrikastream.databinding.ActivitySettingsMvvmBinding
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.liveData.EventObserver
import rw.afrikastream.afrikastream.util.AppThemeUtility
import rw.afrikastream.afrikastream.util.Util

class SettingsActivity : BaseMVVMActivity<SettingsViewModel, ActivitySettingsMvvmBinding, SettingsActivity.Events>() {

    override fun getLayoutId() = R.layout.activity_settings_mvvm

    override fun getViewModelClass() = SettingsViewModel::class.java

    override fun createRouter(): BaseMVVMRouter {
        return SettingsRouter(this)
    }

    enum class Events {
        OPEN_MAIN,
        OPEN_LOGIN
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    /**
     * The LiveData already holds the stored value from the view model's init, so observing
     * delivers that value once the activity starts. If true was stored but the permission has
     * since been revoked, the dialog appears as the screen opens; otherwise the stored value is
     * written back unchanged.
     */
    override fun subscribeToEvents() {
        viewModel.eventsLiveData.observe(this, EventObserver { event ->
            when (event) {
                Events.OPEN_MAIN -> {
                }
                Events.OPEN_LOGIN -> {
                }
            }
        })

        // connect hybrid view with view model by LiveData observing
        viewModel.isFloatingViewAllowed.observe(this, Observer { enabled ->
            floatingViewSettingsChanged(enabled)
        })
    }

    private fun floatingViewSettingsChanged(isAllowed: Boolean) {
        // Only enabling needs the permission, so turning the option off, or on while overlays are
        // allowed, is saved at once.
        if ((Util.isDrawOverlayDisabled(this) && isAllowed)) {
            // The negative button has the settings label and the positive one the cancel label.
            // Cancel sets the flag to false, which runs the observer again with false and takes
            // the save branch, so false is stored.
            MaterialDialog.Builder(mContext)
                    .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                    .typeface(mContext.getFont(R.font.mtnbrightersans_regular), mContext.getFont(R.font.mtnbrightersans_bold))
                    .title(getString(R.string.permission_dialog_title))
                    .content(getString(R.string.permission_dialog_text))
                    .negativeText(getString(R.string.action_settings))
                    .positiveText(getString(R.string.cancel))
                    .onNegative { dialog, _ ->
                        dialog.dismiss()
                        // The choice made on the system screen comes back through
                        // onActivityResult.
                        openSettingsScreen()
                    }
                    .onPositive { dialog, _ ->
                        viewModel.isFloatingViewAllowed.value = false
                        dialog.dismiss()
                    }
                    .show()

        } else {
            viewModel.updateSettings()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun openSettingsScreen() {
        // The package: URI opens the overlay page for this app, and the request code lets
        // onActivityResult recognise this return.
        startActivityForResult(
                Intent(
                        android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")

                ), CODE_DRAW_OVER_OTHER_APP_PERMISSION)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.app_bar)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.title_activity_settings)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CODE_DRAW_OVER_OTHER_APP_PERMISSION) {
            // resultCode is ignored and the permission is read again. If it is still denied, the
            // flag returns to false with a toast; if granted, true is saved.
            if (Util.isDrawOverlayDisabled(this)) {
                //FLOATING VIEW PERMISSION NOT ALLOWED
                viewModel.isFloatingViewAllowed.value = false
                showToast(getString(R.string.permission_not_allowed))
            } else {
                viewModel.updateSettings()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        const val CODE_DRAW_OVER_OTHER_APP_PERMISSION = 3233

        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, SettingsActivity::class.java))
    }
}
