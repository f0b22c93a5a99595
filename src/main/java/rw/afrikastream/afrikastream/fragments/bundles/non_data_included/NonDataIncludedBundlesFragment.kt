/*
 * Shows the payment plans for the user's current country in a list and runs the purchase of the
 * plan the user picks. On view creation the toolbar is set, bindUI asks the view model for the
 * country's plans, and setupLiveData fills the list or shows an empty message when they arrive. A
 * click on a plan, or a plan preselected by the parent, goes through onPageClick and then through
 * zero, one or two confirmation dialogs before subscribe sends the purchase and shows its result.
 * The parent fragment must be a BundlesFragment, since the class casts to it for the preselected
 * plan and for the listener that receives close, login, purchasing and purchased calls.
 */
package rw.afrikastream.afrikastream.fragments.bundles.non_data_included

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.gson.Gson

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.BundlesAdapter
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent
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
 * Also acts as the listener of its BundlesAdapter, so each tapped plan arrives in onPageClick.
 */
class NonDataIncludedBundlesFragment :
    BaseFragment<NonDataIncludedBundlesFragmentViewModel, NonDataIncludedBundlesFragment.Events>(),
    BundlesAdapter.Listener<PaymentPlan>
{

    /**
     * Has no constants; it only fills the event type parameter of BaseFragment.
     */
    enum class Events

    /**
     * Created lazily on first access through the injector's factory, which needs requireContext(),
     * so the first access must happen while the fragment is attached.
     */
    override val viewModel: NonDataIncludedBundlesFragmentViewModel by viewModels {
        InjectorUtils.provideNonDataIncludedBundlesFragmentViewModelFactory(requireContext())
    }

    /**
     * Set to true when subscribe sends a purchase and back to false when a response or error event
     * arrives; while it is true onPageClick returns before starting another purchase.
     */
    var mPurchasing: Boolean = false

    /**
     * Holds the last plan passed to onPageClick or the plan preselected by the parent;
     * confirmPurchase is given this value.
     */
    var selectedPlan: PaymentPlan? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_bundles_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(null, true)
        setToolbarTitle(resources.getString(R.string.bundles))

        // bindUI can already start a plan request, and an immediate purchase for a preselected
        // plan, before setupLiveData registers the list observer.
        bindUI()
        setupLiveData()
    }

    /**
     * Finds views with requireView(), so it must run after onCreateView has returned a view.
     */
    private fun bindUI() {
        // Setup layout manager.
        requireView().findViewById<RecyclerView>(R.id.bundles_container)?.layoutManager = LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.bundles_container)!!.context)

        // Get the current country.
        val country = Country.getCurrent(context)

        // Download current country payment plans.
        if (country != null) {
            // A plan preselected in the parent starts the purchase flow at once, before the list
            // is downloaded; the download below still runs afterwards.
            if ((parentFragment as BundlesFragment).selectedPlan != null) {
                this.selectedPlan = (parentFragment as BundlesFragment).selectedPlan
                onPageClick(selectedPlan)
            }

            // Download payment plans.
            downloadPlans(country)
        }
        else parentFragListener?.onBundlesClose()

        // Hide title.
        requireView().findViewById<AppCompatTextView>(R.id.tv_title)?.let { it.gone() }

        // Setup swipe-to-refresh functionality.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            // Download payment plans.
            country?.let { downloadPlans(it) }
        }
    }

    /**
     * Returns without a request when the fragment is detached; results come back through the view
     * model's plans live data, not as a return value.
     */
    private fun downloadPlans(country: Country) {
        if (activity == null)
            return

        viewModel.getPlans(country.id.toString())
    }

    private fun setupLiveData() {
        // Observe payment plans live data.
        val plansLiveData = viewModel.plansLiveData
        // Null values are ignored; an empty list hides the recycler and shows the no-bundles text,
        // and a non-empty list gets a fresh adapter and makes the recycler visible again in case
        // an earlier empty result hid it.
        plansLiveData.observe(viewLifecycleOwner, {
            if (it != null) {
                if (it.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_no_bundles)?.let { view ->
                        view.visible()
                    }
                    requireView().findViewById<RecyclerView>(R.id.bundles_container)?.let { view ->
                        view.gone()
                    }
                }
                else {
                    requireView().findViewById<RecyclerView>(R.id.bundles_container)?.let { view ->
                        view.adapter = BundlesAdapter<PaymentPlan>(this, it, this)
                    }

                    requireView().findViewById<TextView>(R.id.tv_no_bundles)?.let { view ->
                        view.gone()
                    }
                    requireView().findViewById<RecyclerView>(R.id.bundles_container)?.let { view ->
                        view.visible()
                    }
                }
            }
        })
    }

    /**
     * When showing, the progress bar appears only if a pull-to-refresh is not already spinning, so
     * two indicators are not shown together; when hiding, both the progress bar and the refresh
     * spinner are stopped.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing == false)
                requireView().findViewById<ProgressBar>(R.id.loading)?.let { it.visible() }
        }
        else {
            requireView().findViewById<ProgressBar>(R.id.loading)?.let { it.gone() }

            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout) != null)
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing == true)
                requireView().findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)?.isRefreshing = false
        }
    }

    /**
     * The plan is stored even when the user is not logged in; in that case the parent is asked to
     * authenticate and nothing is bought.
     */
    override fun onPageClick(item: PaymentPlan?) {
        this.selectedPlan = item

        if (User.getToken() == null)
            parentFragListener?.userAuthentication()
        else {
            // A purchase already in flight makes further clicks no-ops until its response or error
            // arrives.
            if (mPurchasing)
                return

            parentFragListener?.onPurchasing()

            // Type 2 buys directly with auto renewal set to 1 and no dialog; any other value,
            // including a null item or null type, goes to the confirmation dialog.
            when (item?.confirmationType) {
                2 -> {
                    subscribe(item, 1)
                }
                else -> {
                    confirmPurchase(this.selectedPlan)
                }
            }
        }
    }

    /**
     * Shows the plan's confirm_purchase text, or an empty text when absent. No dismisses the
     * dialog and clears the loading state. Yes buys at once with auto renewal 1 when
     * confirmationType is 1, and otherwise asks for the renewal mode.
     */
    private fun confirmPurchase(item: PaymentPlan?) {
        if (activity == null)
            return

        MaterialDialog.Builder(requireActivity())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                requireContext().getFont(R.font.mtnbrightersans_regular),
                requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
            .title(getString(R.string.confirmation))
            .content(item?.confirm_purchase ?: "")
            .negativeText(getString(R.string.no))
            .onNegative { dialog: MaterialDialog, _: DialogAction? -> dialog.dismiss()
                setLoading(false)}
            .positiveText(getString(R.string.yes))
            .onPositive { dialog: MaterialDialog, _: DialogAction? ->
                dialog.dismiss()
                if (item?.confirmationType == 1)
                    subscribe(item, 1)
                else
                    confirmAutoRenewal(item)
            }
            .show()
    }

    /**
     * The two buttons map to the autoRenew value: auto renewal sends 1, manual renewal sends 0.
     */
    private fun confirmAutoRenewal(item: PaymentPlan?) {
        if (activity == null)
            return

        MaterialDialog.Builder(requireActivity())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                requireContext().getFont(R.font.mtnbrightersans_regular),
                requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
            .title(getString(R.string.confirmation))
            .content(item?.choose_renewal_mode ?: "")
            .positiveText(getString(R.string.auto_renewal))
            .negativeText(getString(R.string.manual_renewal))
            .onPositive { dialog: MaterialDialog, _: DialogAction? ->
                dialog.dismiss()
                subscribe(item, 1)
            }
            .onNegative { dialog: MaterialDialog, _: DialogAction? ->
                dialog.dismiss()
                subscribe(item, 0)
            }
            .show()
    }

    /**
     * Marks a purchase in flight, sends the plan id and autoRenew as strings to the view model,
     * then registers observers for the response and the error.
     */
    private fun subscribe(item: PaymentPlan?, autoRenew: Int) {
        if (activity == null)
            return

        mPurchasing = true

        viewModel.purchasePlan(item?.id.toString(), autoRenew.toString())

        val purchasePlanResponseLiveData: SingleLiveEvent<StreamingInfo> = viewModel.purchasePlanResponse
        purchasePlanResponseLiveData.observe(viewLifecycleOwner, { info ->

            mPurchasing = false

            // The dialogs below call requireActivity(), which throws when the fragment is no
            // longer attached.
            if (activity == null)
                return@observe

            // On success the purchase is logged, the response is turned into JSON with Gson and
            // parsed back into a StreamingInfo that is saved, and the parent is told through
            // onBundlePurchased once the user presses OK.
            if (info.isSuccess) {
                rw.afrikastream.afrikastream.util.Events.log(
                    rw.afrikastream.afrikastream.util.Events
                        .Type.BUNDLE_PURCHASED.toString()
                )

                val streamingInfo = StreamingInfo.parse(Gson().toJson(info))
                streamingInfo.save()

                MaterialDialog.Builder(requireActivity())
                    .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                    .typeface(
                        requireContext().getFont(R.font.mtnbrightersans_regular),
                        requireContext().getFont(R.font.mtnbrightersans_bold)
                    )
                    .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                    .title(getString(R.string.message))
                    .content(info.msg)
                    .positiveText(getString(R.string.ok))
                    .onPositive { dialog: MaterialDialog, _: DialogAction? ->
                        dialog.dismiss()
                        parentFragListener?.onBundlePurchased()
                    }
                    .show()
            } else {
                // A response that is not a success only shows the server's message; the parent is
                // not notified.
                MaterialDialog.Builder(requireActivity())
                    .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                    .typeface(
                        requireContext().getFont(R.font.mtnbrightersans_regular),
                        requireContext().getFont(R.font.mtnbrightersans_bold)
                    )
                    .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                    .title(getString(R.string.message))
                    .content(info.msg)
                    .positiveText(getString(R.string.ok))
                    .onPositive { dialog: MaterialDialog, _: DialogAction? -> dialog.dismiss() }
                    .show()
            }
        })

        val purchasePlanErrorLiveData = viewModel.purchasePlanError
        // The error value itself is not shown; every error gives the same unknown-error text after
        // clearing the in-flight flag.
        purchasePlanErrorLiveData.observe(viewLifecycleOwner, { error ->

            mPurchasing = false

            MaterialDialog.Builder(requireActivity())
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(
                    requireContext().getFont(R.font.mtnbrightersans_regular),
                    requireContext().getFont(R.font.mtnbrightersans_bold)
                )
                .contentColor(if (AppThemeUtility.isDarkTheme()) Color.WHITE else Color.parseColor("#333333"))
                .content(getString(R.string.unknown_error))
                .positiveText(getString(R.string.ok))
                .onPositive { dialog: MaterialDialog, _: DialogAction? -> dialog.dismiss() }
                .show()
        })
    }

    /**
     * Read from the parent on every access; the cast throws when the parent is not a
     * BundlesFragment, and a null listener turns the callback calls into no-ops.
     */
    val parentFragListener: BundlesFragment.OnActionsListener?
        get() = (parentFragment as BundlesFragment).mListener

    companion object {

        private const val TAG = "BundlesFragment"
    }
}
