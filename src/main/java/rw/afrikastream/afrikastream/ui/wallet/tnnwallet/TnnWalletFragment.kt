/*
 * Runs a wallet screen that shows the balance, currency and a list of activity summaries, and
 * offers menu cards that navigate elsewhere or start sharing flows. onViewCreated wires the click
 * handlers, builds a spinning refresh animation and the activity list, subscribes to the view
 * model LiveData, then requests current wallet info with progress shown. Every wallet value
 * received, null included, is copied into an activity-scoped shared view model, and non-null
 * values are rendered. The shared model's update event triggers a quiet refetch. Sharing goes
 * through view model calls whose results come back either as the shareableLink LiveData, which
 * opens an options dialog, or as Events handled in onEvent.
 */
package rw.afrikastream.afrikastream.ui.wallet.tnnwallet

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.paperdb.Paper
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletInfo
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.ui.wallet.tnnwallet.adapter.ActivitiesSummaryAdapter

class TnnWalletFragment : BaseFragment<TnnWalletViewModel, TnnWalletFragment.Events>() {
    /**
     * Built in setupRefreshAnimation and cleared in onDestroyView, so it is null whenever no view
     * exists. The safe calls below then do nothing.
     */
    var ivRewindAnimator: ObjectAnimator? = null
    val activitiesSummaryAdapter = ActivitiesSummaryAdapter()

    /**
     * Scoped to this fragment and created lazily by the factory on first access, which needs the
     * fragment to be attached for requireContext.
     */
    override val viewModel: TnnWalletViewModel by viewModels {
        InjectorUtils.provideTnnWalletViewModelFactory(
            requireContext()
        )
    }

    /**
     * Activity-scoped, so other fragments in the same activity share its walletInfoLiveData and
     * onUpdateEvent.
     */
    val walletInfoViewModel: WalletInfoSharedViewModel by activityViewModels {
        InjectorUtils.provideWalletInfoSharedViewModelFactory()
    }

    /**
     * Needs the inflated view, because requireView throws before onCreateView returns or after the
     * view is destroyed. Two entries, cv_history and tv_see_wallet_history, lead to the same
     * history destination. cv_share and tv_menu_share call different view model methods.
     */
    private fun bindUI() {
        requireView().findViewById<CardView>(R.id.cv_withdraw_my_winnings)?.setThrottleOnClickListener {
            findNavController().navigate(NavGraphDirections.actionGlobalWithdraw())
        }

        requireView().findViewById<CardView>(R.id.cv_history)?.setThrottleOnClickListener {
            findNavController().navigate(NavGraphDirections.actionGlobalWalletHistory())
        }

        requireView().findViewById<CardView>(R.id.cv_my_references)?.setThrottleOnClickListener {
            findNavController().navigate(R.id.fragment_my_references)
        }

        requireView().findViewById<CardView>(R.id.cv_share)?.setThrottleOnClickListener {
            viewModel.generateShareableLink()
        }

        requireView().findViewById<TextView>(R.id.tv_menu_share)
            .setThrottleOnClickListener { viewModel.getWalletReferralLink() }

        requireView().findViewById<TextView>(R.id.tv_change_pin)
            .setThrottleOnClickListener { toast(R.string.coming_soon) }

        requireView().findViewById<TextView>(R.id.tv_menu_reward)
            .setThrottleOnClickListener {
                findNavController().navigate(NavGraphDirections.actionGlobalRewardInformation())
            }

        requireView().findViewById<TextView>(R.id.tv_menu_purchase)
            .setThrottleOnClickListener {
                findNavController().navigate(NavGraphDirections.globalActionBundlePage(null))
            }

        // Refetches without the progress bar. The spinning icon is driven by refreshLiveData,
        // observed in subscribeToLiveData.
        requireView().findViewById<AppCompatImageView>(R.id.iv_rewind)
            .setThrottleOnClickListener {
                viewModel.getWalletCurrentInfo(showProgress = false)
            }

        requireView().findViewById<AppCompatTextView>(R.id.tv_see_wallet_history)
            .setThrottleOnClickListener {
                findNavController().navigate(NavGraphDirections.actionGlobalWalletHistory())
            }

        // Runs before subscribeToLiveData in onViewCreated, so the animator and adapter exist when
        // the observers first deliver values.
        setupRefreshAnimation()
        setupWalletActivitiesSummaryRecycler()
    }

    /**
     * pause leaves the icon at whatever angle it reached. A later start runs again from 0 degrees.
     */
    private fun clearRefreshAnimation() {
        ivRewindAnimator?.pause()
    }

    private fun enableRefreshAnimation() {
        ivRewindAnimator?.start()
    }

    /**
     * Used by the plain share button. Unlike showShareDialog, it adds a subject and
     * FLAG_ACTIVITY_NEW_DOCUMENT.
     */
    private fun launchAppShareIntent(link: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link)
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        sharingIntent.type = "text/plain"

        startActivity(
            Intent.createChooser(sharingIntent, getString(R.string.share_app_using))
        )
    }

    private fun setupRefreshAnimation() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_rewind)?.let {
            // Animates the view's rotation property from 0 to 360 degrees over 1000 ms and repeats
            // indefinitely, which gives one full turn per second.
            ivRewindAnimator = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
            ivRewindAnimator?.repeatCount = Animation.INFINITE
            ivRewindAnimator?.duration = 1000
        }
    }

    /**
     * Looks up the same RecyclerView twice, first to set a vertical LinearLayoutManager and then
     * to attach the shared adapter.
     */
    private fun setupWalletActivitiesSummaryRecycler() {
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_activities_summary).apply {
            setLayoutManager(layoutManager)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_activities_summary).apply {
            adapter = activitiesSummaryAdapter
        }
    }

    /**
     * Reached through the SHARE_LINK event, with a fixed chooser title instead of a string
     * resource.
     */
    private fun showShareDialog(link: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link)
        val shareDialogText = "Share link"
        startActivity(Intent.createChooser(sharingIntent, shareDialogText))
    }

    /**
     * Opened for NOT_ELIGIBLE. The view ids come from the com.afrikastream.mtnrw R class, and
     * every lookup is null-safe.
     */
    private fun showShareErrorDialog() {
        val dialog = Utils.showCustomAlertDialog(
            requireContext(),
            R.layout.fragment_dialog_share_error
        )

        val ctaActivatePlan = dialog.findViewById<Button>(com.afrikastream.mtnrw.R.id.btn_activate_plan)
        val vwBack = dialog.findViewById<View>(com.afrikastream.mtnrw.R.id.vw_back)
        val ivClose = dialog.findViewById<ImageView>(com.afrikastream.mtnrw.R.id.iv_close)
        val tvSubtitle: TextView? = dialog.findViewById(com.afrikastream.mtnrw.R.id.tv_earn_error_text)
        // TextUtils.isEmpty is true for both null and "". Either case falls back to the
        // earn_commission_error_text string.
        if (!TextUtils.isEmpty(viewModel.notEligibleErrorMsg)) tvSubtitle?.text =
            viewModel.notEligibleErrorMsg
        else tvSubtitle?.text = getString(R.string.earn_commission_error_text)

        vwBack?.setThrottleOnClickListener {
            dialog.dismiss()
        }

        ivClose?.setThrottleOnClickListener {
            dialog.dismiss()
        }

        // Closes the dialog first, then opens the bundle page with a null argument, the same
        // destination as the purchase menu item.
        ctaActivatePlan?.setThrottleOnClickListener {
            dialog.dismiss()
            findNavController().navigate(NavGraphDirections.globalActionBundlePage(null))
        }
    }

    /**
     * Shown when shareableLink emits a non-null link. "Earn commission" starts an eligibility
     * check, and "simply share" hands the link to the system chooser.
     */
    private fun showShareOptionsDialog(link: String) {
        val dialog = Utils.showCustomAlertDialog(
            requireContext(),
            R.layout.fragment_dialog_share_options
        )

        val ctaEarnCommission = dialog.findViewById<Button>(com.afrikastream.mtnrw.R.id.btn_earn_commission)
        val ctaSimplyShare =
            dialog.findViewById<Button>(com.afrikastream.mtnrw.R.id.btn_simply_share)

        val tvEarnText: TextView? = dialog.findViewById(R.id.tv_earn_text)
        tvEarnText?.let {
            // Reads the "instructions" key from the Paper book "app_messages". A missing key gives
            // null, which becomes empty text.
            val instructions = Paper.book("app_messages")
                .read<CharSequence>("instructions")

            it.text = instructions ?: ""
        }

        val vwBack = dialog.findViewById<View>(com.afrikastream.mtnrw.R.id.vw_back)
        val ivClose = dialog.findViewById<ImageView>(com.afrikastream.mtnrw.R.id.iv_close)

        vwBack?.setThrottleOnClickListener {
            dialog.dismiss()
        }

        ivClose?.setThrottleOnClickListener {
            dialog.dismiss()
        }

        ctaEarnCommission?.setThrottleOnClickListener {
            dialog.dismiss()
            viewModel.checkReferrerEligibility()
        }

        ctaSimplyShare?.setThrottleOnClickListener {
            dialog.dismiss()
            launchAppShareIntent(link)
        }
    }

    private fun showWalletInfo(walletInfo: WalletInfo) {
        // Reveals the balance card. The currency comes from Paper's "wallet" book and defaults to
        // "" when absent.
        requireView().findViewById<CardView>(R.id.cl_balance)?.visible()
        requireView().findViewById<AppCompatTextView>(R.id.tv_currency)?.text =
            Paper.book("wallet")
                .read("currency", "")
        // A null balance is shown as a formatted 0.
        requireView().findViewById<AppCompatTextView>(R.id.tv_balance_value)?.text =
            rw.afrikastream.afrikastream.util.Utils.formatCurrency(walletInfo.balance ?: 0L)

        activitiesSummaryAdapter.submitList(walletInfo.activities_summary)
    }

    private fun subscribeToLiveData() {
        viewModel.apply {
            // Publishes every value to the shared model before rendering, so other screens in the
            // activity see the same data. Null values are published but not rendered.
            walletInfoLiveData.observe(viewLifecycleOwner) {
                walletInfoViewModel.walletInfoLiveData.value = it
                it?.let(::showWalletInfo)
            }

            // Null values are ignored. true starts the spin and false pauses it.
            refreshLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    if (it) enableRefreshAnimation()
                    else clearRefreshAnimation()
                }
            }
        }

        walletInfoViewModel.apply {
            onUpdateEvent.observe(viewLifecycleOwner) {
                // Only an explicit true triggers a refetch, without the progress bar. false and
                // null are ignored.
                if (it == true) viewModel.getWalletCurrentInfo(false)
            }
        }

        viewModel.shareableLink.observe(viewLifecycleOwner) { sharableLink ->
            if (sharableLink != null) {
                showShareOptionsDialog(sharableLink)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any previous shared wallet info when this fragment is created, so observers see
        // null until a fetch from this screen delivers.
        walletInfoViewModel.walletInfoLiveData.value = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tnn_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setToolbarTitle(R.string.tnn_wallet)

        bindUI()
        subscribeToLiveData()

        // The initial load asks for the progress indicator, unlike the refresh paths above.
        viewModel.getWalletCurrentInfo(showProgress = true)
    }

    /**
     * Cancels and drops the animator so it stops rotating the old icon. The adapter field outlives
     * the view, so detaching it keeps the adapter from referencing the destroyed RecyclerView.
     * Both steps run before super while view is still available.
     */
    override fun onDestroyView() {
        ivRewindAnimator?.cancel()
        ivRewindAnimator = null
        view?.findViewById<RecyclerView>(R.id.rv_activities_summary)?.adapter = null
        super.onDestroyView()
    }

    override fun onEvent(event: Events) {
        when (event) {

            Events.NOT_ELIGIBLE -> {
                showShareErrorDialog()
            }

            // Eligibility confirmed, so the screen moves to the share-app destination.
            Events.ELIGIBILITY_SUCCESS -> findNavController().navigate(R.id.fragment_share_app)

            Events.SHARE_LINK -> {
                // Nothing happens if sharedLink is null.
                viewModel.sharedLink?.let { link ->
                    showShareDialog(link)
                }
            }
        }
    }

    /**
     * Uses gone rather than invisible, so the hidden progress bar takes no layout space.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            requireView().findViewById<ProgressBar>(R.id.tnn_wallet_progress)?.visible()
        } else {
            requireView().findViewById<ProgressBar>(R.id.tnn_wallet_progress)?.gone()
        }
    }

    /**
     * One-off signals handled by onEvent: SHARE_LINK opens the plain chooser, ELIGIBILITY_SUCCESS
     * navigates, and NOT_ELIGIBLE shows the error dialog.
     */
    enum class Events {
        SHARE_LINK,
        ELIGIBILITY_SUCCESS,
        NOT_ELIGIBLE
    }
}
