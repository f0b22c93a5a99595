/*
 * Shows the payment plans for the current country and runs a purchase through a chain of dialogs.
 * After the view is created, bindUI finds the country, may replay the parent's chosen plan and
 * asks the view model for plans. setupLiveData then fills the list with a BundlesAdapter whose
 * clicks come back to onPageClick. onPageClick picks a dialog route from the plan's
 * confirmationType, and each route ends in subscribe, which starts the purchase and observes the
 * response and error LiveData. The mPurchasing flag is shared by onPageClick, subscribe and those
 * observers, and every parent lookup casts parentFragment to BundlesFragment.
 */
package rw.afrikastream.afrikastream.fragments.bundles.data_included

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.gson.Gson

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.BundlesAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.extensions.gone
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.fragments.bundles.BundlesFragment
import rw.afrikastream.afrikastream.models.Country
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.util.AppThemeUtility

/**
 * The fragment is also the BundlesAdapter listener, so plan clicks from the list arrive in
 * onPageClick.
 */
class DataIncludedBundlesFragment : BaseFragment<DataIncludedBundlesFragmentViewModel, DataIncludedBundlesFragment.Events>(),
    BundlesAdapter.Listener<PaymentPlan> {

    /**
     * The view model is built lazily by the InjectorUtils factory with requireContext(), so it
     * must first be read while the fragment is attached; the viewModel property reads it.
     */
    private val viewModelDelegate = viewModels<DataIncludedBundlesFragmentViewModel> {
        InjectorUtils.provideDataIncludedBundlesFragmentViewModelFactory(requireContext())
    }

    companion object {
        private const val TAG = "BundlesFragment"
    }

    /**
     * Holds the last plan clicked, or the plan replayed from the parent, and stays set after the
     * purchase ends.
     */
    var selectedPlan: PaymentPlan? = null

    /**
     * Set in subscribe and cleared by either purchase observer; while it is true, onPageClick
     * ignores further plan clicks.
     */
    var mPurchasing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bundles_list, container, false)
    }

    /**
     * The plan is stored before the token check, so it is still recorded when the user must sign
     * in first.
     */
    override fun onPageClick(page: PaymentPlan?) {
        selectedPlan = page
        when (User.getToken()) {
            null -> {
                parentFragListener?.userAuthentication()
            }
            else -> {
                // If the user declines in the first dialog, subscribe never runs and the flag
                // stays false, so another click works.
                if (!mPurchasing) {
                   // The parent is told a purchase is starting before any dialog appears, even if
                   // the user later declines.
                   parentFragListener?.onPurchasing()
                    // For example, type 2 subscribes with auto-renew 1 and no dialog, type 1 gets
                    // one yes/no dialog, and any other value, or a null page, gets the yes/no
                    // dialog and then the renewal-mode choice.
                    when (page?.confirmationType) {
                        2 -> {
                            subscribe(page, 1)
                        }
                        else -> {
                            confirmPurchase(selectedPlan)
                        }
                    }
                }
            }
        }
    }
    /**
     * bindUI runs before setupLiveData and may start a purchase, but both happen inside
     * onViewCreated, so viewLifecycleOwner is available to the observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(null, true)
        val title = resources.getString(R.string.bundles)
        setToolbarTitle(title)
        bindUI()
        setupLiveData()
    }

    private fun bindUI() {
        val bundlesRecyclerView = this.view?.findViewById<RecyclerView>(R.id.bundles_container)
        bundlesRecyclerView?.layoutManager = LinearLayoutManager(bundlesRecyclerView?.context)
        // With no current country, no plans are requested, the parent is asked to close the
        // bundles screen and pull-to-refresh does nothing.
        val country = Country.getCurrent(context)
        if (country != null) {
            // The cast throws if the parent is not a BundlesFragment. A plan already chosen in the
            // parent goes straight into the purchase flow, before the list has loaded.
            if ((parentFragment as BundlesFragment).selectedPlan != null) {
                selectedPlan = (parentFragment as BundlesFragment).selectedPlan
                onPageClick(selectedPlan)
            }
            downloadPlans(country)
        } else {
            parentFragListener?.onBundlesClose()
        }
        // The title is given the 3G-only text but kept hidden; the plans observer may later
        // replace it with the network name.
        requireView().findViewById<AppCompatTextView>(R.id.tv_title)?.gone()
        requireView().findViewById<TextView>(R.id.tv_title)?.text = context?.getString(R.string.txt_available_for_3g_only)
        // Refresh asks again for the country found at bind time, not a fresh lookup.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            if (country != null) {
                downloadPlans(country)
            }
        }
    }


    private fun downloadPlans(country: Country) {
        // No request is made while activity is null.
        if (activity == null) return
        // The country id is sent as a string.
        viewModel.getPlans(country.id.toString())
    }

    private fun setupLiveData() {
        // Bound to the view lifecycle, so no updates arrive after the view is destroyed. A null
        // response leaves the list as it was.
        viewModel.plansLiveData.observe(
            viewLifecycleOwner,
            Observer { plansResponse ->
                if (plansResponse == null) {
                    return@Observer
                }
                val plans = plansResponse.plans
                // An empty plan list shows the no-bundles text in place of the list.
                if (plans.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_no_bundles)?.visible()
                    requireView().findViewById<RecyclerView>(R.id.bundles_container)
                        ?.gone()
                } else {
                    // A new adapter is made for each emission, with this fragment passed in two
                    // argument positions.
                    requireView().findViewById<RecyclerView>(R.id.bundles_container)
                        ?.adapter = BundlesAdapter<PaymentPlan>(
                        this@DataIncludedBundlesFragment,
                        plans,
                        this@DataIncludedBundlesFragment
                    )
                    requireView().findViewById<TextView>(R.id.tv_no_bundles)?.gone()
                    requireView().findViewById<RecyclerView>(R.id.bundles_container)
                        ?.visible()
                }
                // A non-empty network name becomes the visible title; otherwise the title stays
                // hidden.
                if (!TextUtils.isEmpty(plansResponse.network)) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_title)?.text =
                        plansResponse.network
                    requireView().findViewById<AppCompatTextView>(R.id.tv_title)?.visible()
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_title)?.gone()
                }
            }
        )
    }


    /**
     * Declining calls setLoading(false). Accepting subscribes with auto-renew 1 when
     * confirmationType is 1 and otherwise opens the renewal-mode dialog.
     */
    private fun confirmPurchase(selectedPlan: PaymentPlan?) {
        if (activity == null) return
        val builder = MaterialDialog.Builder(requireActivity())
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                .contentColor( if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                .title(getString(R.string.confirmation))
                .content(selectedPlan?.confirm_purchase ?: "")
                .negativeText(getString(R.string.no))
                .onNegative { dialog, which ->
                    dialog.dismiss()
                    // Clears any loading indicator, since the purchase was declined.
                    setLoading(false)
                }
                .positiveText(getString(R.string.yes))
                .onPositive { dialog, which ->
                    dialog.dismiss()
                    // A null plan fails this test and moves on to the renewal dialog.
                    if (selectedPlan?.confirmationType == 1)
                        subscribe(selectedPlan, 1)
                    else {
                        confirmAutoRenewal(selectedPlan)
                    }
                }
        builder.show()
    }

    /**
     * The auto-renewal choice maps to 1 and the manual choice maps to 0, which subscribe sends as
     * the auto_renew value.
     */
    private fun confirmAutoRenewal(selectedPlan: PaymentPlan?) {
        if (activity == null) return
        val builder = MaterialDialog.Builder(requireActivity())
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                .contentColor( if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                .title(getString(R.string.confirmation))
                .content(selectedPlan?.choose_renewal_mode ?: "")
                .positiveText(getString(R.string.auto_renewal))
                .negativeText(getString(R.string.manual_renewal))
                .onPositive { dialog, which ->
                    dialog.dismiss()
                    subscribe(selectedPlan, 1)
                }
                .onNegative { dialog, which ->
                    dialog.dismiss()
                    subscribe(selectedPlan, 0)
                }
        builder.show()
    }

    /**
     * The progress bar is shown only when the swipe spinner is not already running, so the two
     * indicators never show together; hiding clears both. requireView throws if there is no view.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout) != null && !requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing) {
                requireView().findViewById<ProgressBar>(R.id.loading)?.visible()
            }
        } else {
            requireView().findViewById<ProgressBar>(R.id.loading)?.gone()
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout) != null && requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            }
        }
    }

    /**
     * auto_renew is 1 or 0 as set by the callers, and it is sent to the view model as a string.
     */
    private fun subscribe(selectedPlan: PaymentPlan?, auto_renew: Int) {
        if (activity == null) return
        // Set before the request, so repeated plan clicks are ignored until an observer answers.
        mPurchasing = true
        viewModel.purchasePlan(selectedPlan?.id.toString(), auto_renew.toString())
        // mPurchasing is cleared before the activity check, so the flag is reset even
        // when no dialog can be shown.
        viewModel.purchasePlanResponse.observe(viewLifecycleOwner, Observer { _plan ->
            mPurchasing = false
            if (activity == null) return@Observer
            // On success, the purchase event is logged, the response is saved as StreamingInfo and
            // a message dialog is shown; its OK button tells the parent the bundle was bought.
            if (_plan.isSuccess) {
                rw.afrikastream.afrikastream.util.Events.log(rw.afrikastream.afrikastream.util.Events.Type.BUNDLE_PURCHASED.toString())
                // The response is turned into JSON with Gson and parsed back as StreamingInfo, so
                // only fields whose JSON names match carry over.
                StreamingInfo.parse(Gson().toJson(_plan))
                        .save()

                MaterialDialog.Builder(requireActivity())
                        .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                        .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                        .contentColor( if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                        .title(getString(R.string.message))
                        .content(_plan.msg)
                        .positiveText(getString(R.string.ok))
                        .onPositive { dialog, which ->
                            dialog.dismiss()
                            parentFragListener?.onBundlePurchased()
                        }
                        .show()
            } else {
                // On failure, the server's message is shown and the parent is not notified.
                MaterialDialog.Builder(requireActivity())
                        .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                        .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                        .contentColor( if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                        .title(getString(R.string.message))
                        .content(_plan.msg)
                        .positiveText(getString(R.string.ok))
                        .onPositive { dialog, which ->
                            dialog.dismiss()
                        }
                        .show()
            }
        })
        // A request error shows a generic unknown-error dialog without a title.
        viewModel.purchasePlanError.observe(viewLifecycleOwner, Observer { _error ->
            mPurchasing = false
            MaterialDialog.Builder(requireActivity())
                    .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                    .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                    .contentColor( if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                    .content(getString(R.string.unknown_error))
                    .positiveText(getString(R.string.ok))
                    .onPositive { dialog, which ->
                        dialog.dismiss()
                    }
                    .show()
        })
    }

    /**
     * Reads the lazy delegate, so the first read creates the view model.
     */
    override val viewModel: DataIncludedBundlesFragmentViewModel get() = viewModelDelegate.value

    /**
     * Looked up again on each read through the parent cast; it is null when the parent has no
     * listener.
     */
    val parentFragListener: BundlesFragment.OnActionsListener?
        get() = (parentFragment as BundlesFragment).mListener

    /**
     * Has no constants and only fills BaseFragment's events type parameter.
     */
    enum class Events

}
