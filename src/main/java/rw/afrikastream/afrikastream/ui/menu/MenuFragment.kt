/*
 * Runs the account menu screen. onCreate gives MenuViewModel its DAO, repositories, resources and
 * user id. onViewCreated then observes the view model's LiveData to show or hide the subscription,
 * wallet and WhatsApp rows, using values stored with Paper. subscribeToEvents turns each Events
 * value the view model posts into navigation, a confirmation or MaterialDialog, or a share intent.
 * The wallet-visibility observer stores isWalletVisible, which later decides whether a generated
 * share link opens the share-options dialog or goes straight to the system share sheet.
 */
package rw.afrikastream.afrikastream.ui.menu

import android.app.Dialog
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.bumptech.glide.load.engine.DiskCacheStrategy

import io.paperdb.Paper

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.architecture.BaseMVVMFragment
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter
import rw.afrikastream.afrikastream.bisonabiso.internal.hideKeyboard
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.databinding.FragmentMenuBinding
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.extensions.gone
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.liveData.EventObserver
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository
import rw.afrikastream.afrikastream.services.StarterDataService
import rw.afrikastream.afrikastream.ui.HomeRouter
import rw.afrikastream.afrikastream.util.AppThemeUtility
import rw.afrikastream.afrikastream.util.GlideApp

/**
 * Menu screen bound to FragmentMenuBinding; Events values reach it through
 * viewModel.eventsLiveData and are handled in subscribeToEvents.
 */
class MenuFragment : BaseMVVMFragment<MenuViewModel, FragmentMenuBinding, MenuFragment.Events>() {

    companion object {
        /**
         * Passes args through unchanged; a null bundle leaves the fragment with no arguments.
         */
        fun newInstance(args: Bundle? = null): MenuFragment {
            val fragment = MenuFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Rotation animator for the refresh icon. setupRefreshAnimation creates it for each new view,
     * refreshLiveData starts and pauses it, and onDestroyView cancels and drops it so it does not
     * keep the old view alive.
     */
    var ivRewindAnimator: ObjectAnimator? = null
    /**
     * Read in onViewCreated from the default Paper book; an empty value or the literal text "null"
     * hides the WhatsApp contact row.
     */
    var whatsappPhoneNo: String? = ""

    /**
     * Scoped to the activity, so other screens in the same activity can set navigateToBundlesPage
     * and make this menu open the bundles page.
     */
    private val navActionsSharedViewModel: NavActionsSharedViewModel by activityViewModels {
        ViewModelProvider.NewInstanceFactory()
    }

    override fun getLayoutId() = R.layout.fragment_menu

    /**
     * Router behind getRouter().moveTo in the event handlers; the cast throws if the fragment is
     * not hosted by an AppCompatActivity.
     */
    override fun createFragmentRouter(): BaseMVVMRouter = HomeRouter(activity as AppCompatActivity)

    override fun getViewModelClass() = MenuViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If user token is present, save it.
        User.getToken()?.let { Repository.saveToken(it) }

        val resources = resources

        //Pass the instance of resources to viewModel
        viewModel.resources = resources

        // The view model's data sources and user id are assigned here, before walletVisibility()
        // runs and before onViewCreated observes viewModel.user, which is taken from the DAO on
        // the next line.
        viewModel.bisoDao = InjectorUtils.provideBisoDao(requireContext())
        viewModel.user = viewModel.bisoDao.getMyUserProfileLiveData()
        viewModel.bisoUserRepository = InjectorUtils.provideBisoUserRepository(requireContext())
        viewModel.walletRepository = InjectorUtils.provideWalletRepository(requireContext())
        // -1 stands for "no stored user" when User.get() returns null.
        viewModel.myUserId = User.get()?.id ?: -1

        // Called only after the repositories above are set, since it runs inside the view model
        // with them already in place.
        viewModel.walletVisibility()
    }

    override fun onDestroyView() {
        // Cancelled before super so the infinite rotation stops with the view; a fresh animator is
        // built on the next onViewCreated.
        ivRewindAnimator?.cancel()
        ivRewindAnimator = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        activity?.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from screens opened from this menu, so balance
        // data is requested again each time.
        viewModel.initUserBalanceData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getUserInfoFeedBiso()

        // Null entities, such as when no profile row is stored yet, are skipped rather than passed
        // to setBisoUserData.
        viewModel.user.observe(viewLifecycleOwner, Observer { userEntity ->
            if (null != userEntity) {
                viewModel.setBisoUserData(userEntity)
            }
        })

        // Null is ignored. True starts the spin and false pauses it, leaving the icon at its
        // current angle instead of snapping back to zero.
        viewModel.refreshLiveData.observe(viewLifecycleOwner, Observer { shouldRefresh ->
            shouldRefresh?.let {
                when {
                    shouldRefresh -> enableRefreshAnimation()
                    else -> clearRefreshAnimation()
                }
            }
        })

        // The two groups switch together: true shows the time-left and expiry rows and hides the
        // no-subscription text, and false does the reverse, so only one group is ever visible.
        viewModel.isStreamingAllowedLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.timeLeftText.visible()
                binding.timeLeftValueTv.visible()
                binding.expiresOnText.visible()
                binding.expiresOnValueTv.visible()
                binding.noActiveSubscriptionText.gone()
            } else {
                binding.timeLeftText.gone()
                binding.timeLeftValueTv.gone()
                binding.expiresOnText.gone()
                binding.expiresOnValueTv.gone()
                binding.noActiveSubscriptionText.visible()
            }
        })

        viewModel.isWalletVisibleLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.tnnWalletTv.visible()
                binding.tnnWalletDivider.visible()
            } else {
                binding.tnnWalletTv.gone()
                binding.tnnWalletDivider.gone()
            }
        })

        // Keeps isWalletVisible in step for the shareableLink observer. It also sets the wallet
        // label from the "app_messages" book (empty if absent) and switches the share row between
        // the earn-commission and plain share texts.
        viewModel.isWalletVisibleLiveData.observe(viewLifecycleOwner, Observer {
            isWalletVisible = it
            if (it) {
                binding.tnnWalletTv.text = Paper.book("app_messages").read("wallet_name", "")
                binding.tnnWalletTv.visible()
                binding.tnnWalletDivider.visible()
                binding.shareAppTv.text = getString(R.string.txt_share_earn_commission)
            } else {
                binding.tnnWalletTv.gone()
                binding.tnnWalletDivider.gone()
                binding.shareAppTv.text = getString(R.string.txt_share_app)
            }
        })

        // Only a true value navigates. The IllegalArgumentException that Navigation throws when
        // the action is not valid from the current destination is swallowed, so a repeated trigger
        // does nothing.
        navActionsSharedViewModel.navigateToBundlesPage.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                try {
                    findNavController()
                        .navigate(MenuFragmentDirections.actionMenuToActionBundlePage(null))
                } catch (e: IllegalArgumentException) {
                    // do nothing
                }
            }
        })

        // Must run here and not earlier, because it looks the icon up through view, which is set
        // only once onCreateView has returned.
        setupRefreshAnimation()

        whatsappPhoneNo = Paper.book().read("contact_phone_number", "")

        // The row shows only for a non-empty number that is not "null" in any letter case, so
        // "NULL" hides it just like "".
        if (!TextUtils.isEmpty(whatsappPhoneNo) && !whatsappPhoneNo.equals(other = "null", ignoreCase = true)){
            binding.contactUsWhatsappLayout.visible()
        } else {
            binding.contactUsWhatsappLayout.gone()
        }
    }

    /**
     * One full 0 to 360 degree turn every 1000 ms, repeating without end. If iv_refresh is
     * missing, the animator stays null and the start and pause calls do nothing.
     */
    private fun setupRefreshAnimation() {
        view?.findViewById<ImageView>(R.id.iv_refresh)?.also {
            ivRewindAnimator = ObjectAnimator.ofFloat(it, "rotation", 0.0f, 360.0f)
            ivRewindAnimator?.repeatCount = ObjectAnimator.INFINITE
            ivRewindAnimator?.duration = 1000
        }
    }

    private fun enableRefreshAnimation() {
        ivRewindAnimator?.start()
    }

    private fun clearRefreshAnimation() {
        ivRewindAnimator?.pause()
    }

    override fun subscribeToEvents() {

        // Uses the fragment itself as lifecycle owner, not viewLifecycleOwner, so these observers
        // stay registered until the fragment is destroyed rather than only while its view exists.
        viewModel.eventsLiveData.observe(this, EventObserver {
            // Values with no branch here, CHANGE_THEME and TOGGLE_AUTO_RENEWAL, fall through to
            // the empty else and have no effect.
            when (it) {
                Events.CHECK_BALANCE -> {
                    // Only a Home host can report an open playback fragment; any other host counts
                    // as closed, so the balance request goes ahead.
                    val isPlaybackWindowOpen = if (activity is Home) {
                            (activity as? Home)?.isPlaybackFragOpen ?: false
                        } else {
                            false
                        }

                    if (!isPlaybackWindowOpen) {
                        viewModel.checkBalanceRequest()
                    } else {
                        showToast(getString(R.string.check_balance_playback_window_open_error))
                    }
                }

                // Both events open the bundles page with a null argument, and a navigation from an
                // invalid destination is silently ignored.
                Events.SHOW_PLANS, Events.UPDATE_PLAN -> {
                    try {
                        findNavController().navigate(MenuFragmentDirections.actionMenuToActionBundlePage(null))
                    } catch (e: IllegalArgumentException) {
                        // do nothing
                    }
                }

                Events.SHARE_APP -> {
                    // The link arrives later through the shareableLink observer in this method,
                    // which picks the dialog or the direct share.
                    viewModel.generateShareableLink()
                }

                Events.SIGN_OUT -> {
                    // The message is formatted with the app name, and signOut runs only inside the
                    // dialog's click callback, after the user confirms.
                    val confirmation = resources.getString(R.string.sign_out_confirmation_msg, resources.getString(R.string.app_name))
                    Utils.showDialog(requireContext(), confirmation, true, { dialog, _ ->
                        viewModel.signOut()
                        dialog.dismiss()
                    })
                }

                Events.DEACTIVATE_SERVICE -> {
                    val confirmation = getString(R.string.deactivate_confirmation_msg)
                    // Same confirmation pattern as sign-out; deactivateService is not called
                    // unless the dialog callback fires.
                    Utils.showDialog(requireContext(), confirmation, true, { dialog, _ ->
                        viewModel.deactivateService()
                        dialog.dismiss()
                    })
                }

                Events.OPEN_PROFILE -> {
                    getRouter().moveTo(BaseMVVMRouter.Destination.FRAGMENT_PROFILE)
                }

                Events.EDIT_PROFILE -> {
                    getRouter().moveTo(BaseMVVMRouter.Destination.FRAGMENT_EDIT_PROFILE)
                }

                Events.CHANGE_NUMBER -> {
                    findNavController().navigate(R.id.action_change_number_fragment)
                }

                Events.CONTACTS -> {
                    findNavController().navigate(R.id.contacts)
                }

                Events.CONTACT_US -> {
                    // The URL comes from the default Paper book; when none is stored, the event
                    // does nothing.
                    val contactUsUrl: String = Paper.book().read("contact_us_url", "")
                    if (!TextUtils.isEmpty(contactUsUrl)) {
                        rw.afrikastream.afrikastream.util.Utils.openUrl(requireContext(), contactUsUrl)
                    }
                }

                Events.CONTACT_US_WHATSAPP -> {
                    redirectToWhatsappContact()
                }

                Events.NOTIFICATIONS -> {
                    findNavController().navigate(R.id.global_action_notifications)
                }

                Events.SETTINGS -> {
                    findNavController().navigate(R.id.fragment_menu_notifications)
                }

                Events.CHANGE_MODE -> {
                    showChangeModeDialog()
                }

                Events.CHANGE_LANGUAGE -> {
                    showChangeLanguageDialog()
                }

                Events.AUTO_RENEWAL_POPUP -> {
                    viewModel.onAutoRenewal()
                }

                Events.HELP -> {
                    // Help is only available when hosted by Home; otherwise the event ends here
                    // without effect.
                    if (activity !is Home || activity == null) {
                        return@EventObserver
                    }
                    (activity as? Home)?.launchHowItWorksFragment()
                }

                Events.ELIGIBILITY_SUCCESS -> {
                    // The two eligibility outcomes come after the earn-commission button in
                    // showShareOptionsDialog: success opens the share screen, failure opens the
                    // error dialog.
                    findNavController().navigate(R.id.fragment_share_app)
                }

                Events.NOT_ELIGIBLE -> {
                    showShareErrorDialog()
                }

                Events.TNN_WALLET -> {
                    getRouter().moveTo(BaseMVVMRouter.Destination.FRAGMENT_TNN_WALLET)
                }

                Events.TNN_WIFI -> {
                    showToast(getString(R.string.coming_soon))
                }

                Events.REPORT_PROBLEM -> {
                    getRouter().moveTo(BaseMVVMRouter.Destination.FRAGMENT_REPORT_PROBLEM)
                }

                Events.CHANGE_PIN -> {
                    getRouter().moveTo(BaseMVVMRouter.Destination.FRAGMENT_CHANGE_PIN)
                }

                Events.MOVE_BACKWARD -> {
                    // Delegates to the activity's back handling, but only when the host is Home.
                    if (activity is Home) {
                        (activity as Home).onBackPressed()
                    }
                }

                else -> {
                }
            }
        })

        // The value is cleared right after it is read so that a later reactivation of the observer
        // does not show the dialog again. The null check also absorbs the callback that the
        // clearing itself triggers.
        viewModel.userBalanceData.observe(this, Observer {
            it ?: return@Observer
            viewModel.userBalanceData.value = null
            showAccountBalance(it)
        })

        // Cleared the same way as the balance. With the wallet shown, the user picks between
        // earning commission and a plain share; otherwise the system share sheet opens at once.
        viewModel.shareableLink.observe(this, Observer {
            it ?: return@Observer
            viewModel.shareableLink.value = null
            if (isWalletVisible) {
                showShareOptionsDialog(it)
            } else {
                launchAppShareIntent(it)
            }
        })
    }

    private fun showAccountBalance(userBalance: StreamingInfo) {
        // Returns without showing anything when the fragment is no longer attached.
        val activity = activity ?: return

        // Active subscriptions just show the balance text with OK. Otherwise the user is offered a
        // purchase, where the negative button carries the "yes" label and opens the bundles page,
        // and the positive button carries "no" and only dismisses.
        if (userBalance.isStreamingAllowed) {
            MaterialDialog.Builder(activity)
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(
                    getFont(requireContext(), R.font.mtnbrightersans_regular),
                    getFont(requireContext(), R.font.mtnbrightersans_bold)
                )
                .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                .content(userBalance.balance)
                .positiveText(R.string.ok)
                .onPositive { dialog, _ -> dialog.dismiss() }
                .show()
        } else {
            MaterialDialog.Builder(activity)
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(
                    getFont(requireContext(), R.font.mtnbrightersans_regular),
                    getFont(requireContext(), R.font.mtnbrightersans_bold)
                )
                .content(getString(R.string.no_active_subscription_request_purchase))
                .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                .negativeText(R.string.yes)
                .positiveText(R.string.no)
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                    try {
                        findNavController().navigate(MenuFragmentDirections.actionMenuToActionBundlePage(null))
                    } catch (e: IllegalArgumentException) {
                        // do nothing
                    }
                }
                .onPositive { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    private fun showGenerateAccessCodePopup() {
        MaterialDialog.Builder(requireContext())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                getFont(requireContext(), R.font.mtnbrightersans_regular),
                getFont(requireContext(), R.font.mtnbrightersans_bold)
            )
            .content("G\u00e9n\u00e9rer un code d'acc\u00e8s pour acc\u00e9der TNN WiFi?")
            .negativeText(R.string.no)
            .positiveText(R.string.yes)
            .onNegative { dialog, _ -> dialog.dismiss() }
            .onPositive { dialogInterface, _ ->
                dialogInterface.dismiss()
                showAccessCodePopup()
            }
            .show()
    }

    private fun showAccessCodePopup() {
        val accessCode = Random.nextInt(999999)
        MaterialDialog.Builder(requireContext())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                getFont(requireContext(), R.font.mtnbrightersans_regular),
                getFont(requireContext(), R.font.mtnbrightersans_bold)
            )
            .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
            .content("Votre code d'acc\u00e8s est $accessCode")
            .positiveText(R.string.ok)
            .onPositive { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Stores the preference first, then sets the default night mode, which AppCompat applies to
     * activities that are already running.
     */
    private fun changeMode(isDarkMode: Boolean) {
        if (isDarkMode) {
            SharedPreferencesSettingsRepository.setDarkMode(true)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            SharedPreferencesSettingsRepository.setDarkMode(false)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    private fun showChangeModeDialog() {
        // Declared before the dialog exists so the OK lambda can capture it. It is filled in only
        // after the dialog is built and is read only when OK is pressed; if it is still null,
        // light mode is applied.
        var darkMode: RadioButton? = null

        val dialog: Dialog? = Utils.showCustomMaterialDialog(
            requireContext(),
            getString(R.string.txt_choose_theme),
            R.layout.fragment_dialog_change_mode,
            getString(R.string.ok),
            getString(R.string.cancel),
            { materialDialog, _ ->
                materialDialog.also {
                    changeMode(if (darkMode != null) darkMode!!.isChecked else false)
                    it.dismiss()
                }
            },
            { materialDialog, _ ->
                materialDialog.dismiss()
            })

        darkMode = dialog?.findViewById<RadioButton>(R.id.rb_dark_mode)
        val lightMode = dialog?.findViewById<RadioButton>(R.id.rb_light_mode)

        val ivDarkMode = dialog?.findViewById<ImageView>(R.id.iv_dark_mode)
        val ivLightMode = dialog?.findViewById<ImageView>(R.id.iv_light_mode)

        if (null != ivDarkMode) {
            // Caching is turned off on disk and in memory, so the image at the URL stored under
            // "night_bg" in the "images" book is fetched each time the dialog opens.
            GlideApp.with(requireContext())
                .load(Paper.book("images").read<String>("night_bg"))
                .placeholder(R.drawable.ic_dark_mode_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivDarkMode)
        }

        if (null != ivLightMode) {
            GlideApp.with(requireContext())
                .load(Paper.book("images").read<String>("day_bg"))
                .placeholder(R.drawable.ic_light_mode_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(ivLightMode)
        }

        // The dialog opens with the current theme preselected.
        if (AppThemeUtility.isDarkTheme()) {
            darkMode?.isChecked = true
        } else {
            lightMode?.isChecked = true
        }

        // Each listener unchecks the other button, so checking one always clears the other.
        darkMode?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                lightMode?.isChecked = false
        }

        lightMode?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                darkMode?.isChecked = false
        }

        dialog?.show()
    }

    private fun showChangeLanguageDialog() {
        // Filled in after the dialog is built and read in the OK callback. If none is checked, the
        // locale stays as it was, but the database clear, activity recreate and service restart
        // below still run.
        var english: RadioButton? = null
        var french: RadioButton? = null
        var kinyarwanda: RadioButton? = null

        val dialog: Dialog? = Utils.showCustomMaterialDialog(
            requireContext(),
            getString(R.string.txt_choose_language),
            R.layout.fragment_dialog_change_language,
            getString(R.string.ok),
            getString(R.string.cancel),
            { materialDialog, _ ->
                materialDialog.also {
                    if (english?.isChecked == true) {
                        MainApplication.applyLocale(requireActivity(), "en")
                    } else if (french?.isChecked == true) {
                        MainApplication.applyLocale(requireActivity(), "fr")
                    } else if (kinyarwanda?.isChecked == true) {
                        MainApplication.applyLocale(requireActivity(), "rw")
                    }
                    it.dismiss()

                    //Delete all messages from video sms db tables
                    clearVideoSmsDb()

                    // The activity is recreated to pick up the new locale, and StarterDataService
                    // is stopped and started again so it restarts under the new locale.
                    requireActivity().recreate()
                    requireActivity().stopService(Intent(requireContext(), StarterDataService::class.java))
                    requireActivity().startService(Intent(requireContext(), StarterDataService::class.java))
                }
            },
            { materialDialog, _ ->
                materialDialog.dismiss()
            })

        english = dialog?.findViewById<RadioButton>(com.afrikastream.mtnrw.R.id.rb_english)
        french = dialog?.findViewById<RadioButton>(com.afrikastream.mtnrw.R.id.rb_french)
        kinyarwanda = dialog?.findViewById<RadioButton>(com.afrikastream.mtnrw.R.id.rb_kinyarwanda)

        // Preselects the current language; a null or unknown code leaves every button unchecked.
        val lang = MainApplication.getAppLanguage()
        lang?.let {
            when (lang) {
                "en" -> english?.isChecked = true
                "fr" -> french?.isChecked = true
                "rw" -> kinyarwanda?.isChecked = true
            }
        }

        dialog?.show()
    }

    private fun clearVideoSmsDb() {
        // The application context outlives the activity that the language change recreates. The
        // work runs on Dispatchers.IO because Room's clearAllTables refuses to run on the main
        // thread.
        val appContext = requireContext().applicationContext
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                InjectorUtils.provideVideoSmsDatabase(appContext).clearAllTables()
            }
        }
    }

    private fun showShareErrorDialog() {
        val shareErrorDialog =
            Utils.showCustomAlertDialog(requireContext(), R.layout.fragment_dialog_share_error)

        val activatePlanBtn = shareErrorDialog.findViewById<Button>(com.afrikastream.mtnrw.R.id.btn_activate_plan)
        val backView = shareErrorDialog.findViewById<View>(com.afrikastream.mtnrw.R.id.vw_back)
        val closeIcon = shareErrorDialog.findViewById<ImageView>(com.afrikastream.mtnrw.R.id.iv_close)
        val earnErrorTextTv = shareErrorDialog.findViewById<TextView>(com.afrikastream.mtnrw.R.id.tv_earn_error_text)


        // The view model's message takes priority; when it is null or empty, the default
        // earn-commission error text is shown instead.
        if (!TextUtils.isEmpty(viewModel.notEligibleErrorMsg)) {
            earnErrorTextTv?.text = viewModel.notEligibleErrorMsg
        } else
            earnErrorTextTv?.text = getString(R.string.earn_commission_error_text)

        // Both the back area and the close icon only dismiss, and the throttled listeners guard
        // against quick repeated taps.
        backView?.setThrottleOnClickListener { shareErrorDialog.dismiss() }

        closeIcon?.setThrottleOnClickListener { shareErrorDialog.dismiss() }

        // Dismisses first, then opens the bundles page through the global action, which works from
        // any destination.
        activatePlanBtn?.setThrottleOnClickListener {
            shareErrorDialog.dismiss()
            findNavController().navigate(NavGraphDirections.globalActionBundlePage(null))
        }
    }


    private fun showShareOptionsDialog(link: String) {
        val shareOptionsDialog =
            Utils.showCustomAlertDialog(requireContext(), R.layout.fragment_dialog_share_options)

        val earnCommissionBtn = shareOptionsDialog.findViewById<Button>(com.afrikastream.mtnrw.R.id.btn_earn_commission)
        val simplyShareBtn = shareOptionsDialog.findViewById<Button>(com.afrikastream.mtnrw.R.id.btn_simply_share)
        val earnTextTv = shareOptionsDialog.findViewById<TextView>(R.id.tv_earn_text)
        val backView = shareOptionsDialog.findViewById<View>(com.afrikastream.mtnrw.R.id.vw_back)
        val closeIcon = shareOptionsDialog.findViewById<ImageView>(com.afrikastream.mtnrw.R.id.iv_close)

        if (null != earnTextTv) {
            // Instructions come from the "app_messages" book and fall back to empty text when none
            // is stored.
            val instructions =
                Paper.book("app_messages").read<CharSequence>("instructions") ?: ""
            earnTextTv.text = instructions
        }

        backView?.setThrottleOnClickListener { shareOptionsDialog.dismiss() }

        closeIcon?.setThrottleOnClickListener { shareOptionsDialog.dismiss() }

        // Eligibility is checked by the view model; the ELIGIBILITY_SUCCESS and NOT_ELIGIBLE
        // branches in subscribeToEvents then open the share screen or showShareErrorDialog.
        earnCommissionBtn?.setThrottleOnClickListener {
            shareOptionsDialog.dismiss()
            viewModel.checkReferrerEligibility()
        }

        simplyShareBtn?.setThrottleOnClickListener {
            shareOptionsDialog.dismiss()
            launchAppShareIntent(link)
        }
    }

    private fun launchAppShareIntent(link: String) {
        // Plain-text share with the app name as subject and the link as body, shown through a
        // chooser titled with share_app_using.
        val i = Intent(Intent.ACTION_SEND)
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        i.putExtra(Intent.EXTRA_TEXT, link)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        i.type = "text/plain"
        startActivity(Intent.createChooser(i, getString(R.string.share_app_using)))
        // Clearing again means a later activation of the shareableLink observer cannot launch a
        // second share.
        viewModel.shareableLink.value = null
    }

    private fun redirectToWhatsappContact() {
        // Only null is rejected here; an empty or "null" number never gets this far, because the
        // row that triggers it is hidden in onViewCreated.
        if (null != whatsappPhoneNo) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                val url = "https://api.whatsapp.com/send?phone=" + whatsappPhoneNo
                // Pinning the package limits the link to the WhatsApp app. If it is not installed,
                // startActivity throws, the exception is caught and logged, and the user sees
                // nothing.
                intent.setPackage("com.whatsapp")
                intent.data = Uri.parse(url)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stays false until isWalletVisibleLiveData first emits, so a link that arrives before then
     * goes straight to the system share sheet.
     */
    private var isWalletVisible = false

    /**
     * Actions the view model posts for this screen; each one is turned into navigation, a dialog
     * or a view model call in subscribeToEvents.
     */
    enum class Events {
        CHECK_BALANCE,
        SHARE_APP,
        CHANGE_MODE,
        CHANGE_LANGUAGE,
        OPEN_PROFILE,
        EDIT_PROFILE,
        SHOW_PLANS,
        UPDATE_PLAN,

        CONTACTS,
        CONTACT_US,
        CONTACT_US_WHATSAPP,
        CHANGE_NUMBER,
        NOTIFICATIONS,
        SETTINGS,
        CHANGE_THEME,
        AUTO_RENEWAL_POPUP,
        ELIGIBILITY_SUCCESS,
        NOT_ELIGIBLE,

        DEACTIVATE_SERVICE,
        TOGGLE_AUTO_RENEWAL,
        HELP,
        TNN_WALLET,
        TNN_WIFI,
        REPORT_PROBLEM,
        CHANGE_PIN,
        SIGN_OUT,
        MOVE_BACKWARD
    }
}
