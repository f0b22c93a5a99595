/*
 * Runs the settings screen: it binds SettingsViewModel, copies the stored auto-play flag from
 * default shared preferences into the view model, writes later changes back, and turns view-model
 * events into navigation, toasts or a dialog. The order of calls matters. onCreate sets the DAO,
 * asks for user data and restores the flag. onViewCreated then starts observing that flag.
 * subscribeToEvents maps each Events value to a router move, a nav action, a toast or the
 * auto-renewal dialog.
 */
package rw.afrikastream.afrikastream.ui.menu.settings

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseMVVMFragment
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.databinding.FragmentMenuSettingsBinding
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.liveData.EventObserver
import rw.afrikastream.afrikastream.ui.HomeRouter
import rw.afrikastream.afrikastream.util.AppThemeUtility

class SettingsFragment : BaseMVVMFragment<SettingsViewModel, FragmentMenuSettingsBinding, SettingsFragment.Events>() {

    companion object {
        /**
         * Shared-preferences key for the auto-play flag; both the restore step and the observer
         * read a missing entry as true.
         */
        const val ENABLE_AUTO_PLAY_KEY = "ENABLE_AUTO_PLAY"
        const val ENABLE_AUTO_RENEWAL_KEY = "ENABLE_AUTO_RENEWAL"
        fun newInstance(args: Bundle? = null): SettingsFragment {
            val fragment = SettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_menu_settings

    override fun createFragmentRouter(): BaseMVVMRouter {
        return HomeRouter(activity as AppCompatActivity)
    }

    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The DAO is assigned first so that getUserLiveData on the next line runs with it in
        // place.
        viewModel.bisoDao = InjectorUtils.provideBisoDao(requireContext())
        viewModel.getUserLiveData()

        // Restoring here, before onViewCreated subscribes, means the observer's first delivery is
        // the stored value. For example, stored false is seeded as false, matches the stored
        // false, and triggers no write.
        restoreSettings()

    }

    private fun restoreSettings() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        viewModel.enableAutoPlay.value = preferences.getBoolean(ENABLE_AUTO_PLAY_KEY, true)
    }

    private fun subscribeToData() {
        // Bound to the view lifecycle, so a new observer is registered each time the view is
        // recreated and is removed when the view is destroyed.
        viewModel.enableAutoPlay.observe(viewLifecycleOwner, Observer { isChecked ->
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            //avoid redundancy
            if (preferences.getBoolean(ENABLE_AUTO_PLAY_KEY, true) != isChecked)
                preferences.edit().putBoolean(ENABLE_AUTO_PLAY_KEY, isChecked).apply()

        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreate because viewLifecycleOwner is only available once
        // the view exists.
        subscribeToData()
    }

    override fun subscribeToEvents() {

        viewModel.eventsLiveData.observe(this, EventObserver {
            when (it) {
                Events.BACKWARD -> router.moveBackward()

                Events.POST -> router.moveTo(BaseMVVMRouter.Destination.FRAGMENT_MENU_POSTS)
                Events.ACCOUNT -> showToast("account")
                Events.NOTIFICATIONS -> findNavController().navigate(R.id.action_settings_to_notifications_settings)
                Events.PARENTAL_CONTROL -> showToast("parental control")
                Events.CHANGE_NUMBER -> findNavController().navigate(R.id.action_change_number_fragment)
                // Yes calls onAutoRenewal and then dismisses the dialog, while No only dismisses
                // it; the theme follows AppThemeUtility's dark-mode setting.
                Events.AUTO_RENEWAL_POPUP -> MaterialDialog.Builder(requireContext())
                    .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                    .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                    .content(getString(R.string.hide_video_confirmation_msg))
                    .positiveText(getString(R.string.yes))
                    .negativeText(getString(R.string.no))
                    .onPositive(MaterialDialog.SingleButtonCallback { dialog, which ->

                        viewModel.onAutoRenewal()

                        dialog.dismiss()
                    })
                    .onNegative { dialog, which ->
                        // hide with no changes
                        dialog.dismiss()
                    }
                    .show()


            }
        })
    }

    /**
     * Each value matches exactly one branch of the when block in subscribeToEvents.
     */
    enum class Events {
        NOTIFICATIONS, PARENTAL_CONTROL, BACKWARD, POST, CHANGE_NUMBER, ACCOUNT, AUTO_RENEWAL_POPUP
    }

}
