/*
 * Shows a paged, sortable and filterable list of wallet history entries, plus a balance card that
 * is filled in only when no full date range is chosen. Sort column, sort direction, type filter,
 * page and loading flag live in WalletHistoryViewModel. The date range lives in an activity-scoped
 * SelectDatesSharedViewModel, so it outlives this fragment's view. Rewind, sort header taps,
 * filter picks and clearing the dates each update that state and call viewModel.getData with true
 * and the current dates, while scrolling near the end of the list bumps currentPage and calls it
 * with false. Two LiveData streams drive the screen: history lists go to the adapter, and the
 * refresh flag toggles the progress bar and balance views.
 */
package rw.afrikastream.afrikastream.ui.wallet.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import io.paperdb.Paper

import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletHistory
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.invisible
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.ui.wallet.history.adapter.WalletHistoryAdapter
import rw.afrikastream.afrikastream.ui.wallet.selectDates.SelectDatesSharedViewModel
import rw.afrikastream.afrikastream.util.Utils

/**
 * Acts as the adapter's click listener, but onWalletHistoryClick does nothing.
 */
class WalletHistoryFragment : BaseFragment<WalletHistoryViewModel, WalletHistoryFragment.Events>(), WalletHistoryAdapter.WalletHistoryListener {

    enum class Events

    /**
     * Fragment-scoped, so sort, filter and page state last as long as this fragment instance,
     * across view recreation.
     */
    override val viewModel: WalletHistoryViewModel by viewModels {
        InjectorUtils.provideWalletHistoryViewModelFactory(requireContext())
    }

    /**
     * Scoped to the activity, so any startDate and endDate set on the same instance while this
     * fragment is on the back stack are read here when its view is rebuilt.
     */
    private val sharedViewModel: SelectDatesSharedViewModel by activityViewModels {
        InjectorUtils.provideSelectDatesSharedViewModelFactory()
    }

    /**
     * Created once per fragment rather than per view, which is why onDestroyView detaches it from
     * the RecyclerView.
     */
    val walletHistoryAdapter: WalletHistoryAdapter = WalletHistoryAdapter()

    /**
     * Dates are cleared here rather than in onViewCreated: a new fragment starts with all-time
     * history, while returning from the back stack rebuilds only the view and keeps the chosen
     * range.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletHistoryAdapter.listener = this
        sharedViewModel.startDate = null
        sharedViewModel.endDate = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_wallet_history, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setToolbarTitle(R.string.wallet_history)
        // Observers are registered before the first getData below, so its results reach the
        // adapter and balance views.
        subscribeToLiveData()
        bindUI()
        setupTitleSort()

        setupWalletHistoryRecycler()


        // Call API
        viewModel.getData(true, sharedViewModel.startDate, sharedViewModel.endDate)

    }

    /**
     * The period button toggles between two behaviors. With both dates set, it clears them,
     * restores the balance label and reloads all-time history. Otherwise it navigates to the
     * select dates destination and triggers no load itself.
     */
    private fun bindUI() {

        requireView().findViewById<AppCompatImageView>(R.id.iv_rewind).setThrottleOnClickListener {
            viewModel.getData(true, sharedViewModel.startDate, sharedViewModel.endDate)
        }

        requireView().findViewById<MaterialButton>(R.id.btn_see_all_time_history)
            ?.setThrottleOnClickListener {
            if (sharedViewModel.startDate != null && sharedViewModel.endDate != null){
                sharedViewModel.startDate = null
                sharedViewModel.endDate = null
                requireView().findViewById<AppCompatTextView>(R.id.tv_current_balance)?.text =
                    getString(R.string.tnnwallet_current_balance)

                // Refreshes the button text before the reload, since the dates it checks were just
                // cleared.
                setHistoryTimeLink()
                viewModel.getData(true, sharedViewModel.startDate, sharedViewModel.endDate)

            } else {
                findNavController().navigate(NavGraphDirections.actionGlobalSelectDates(getString(R.string.tnnwallet_transaction_period), 0))
            }
        }

        // Sets the initial button text, which depends on whether a range survived from an earlier
        // visit.
        setHistoryTimeLink()
    }

    /**
     * Maps typeFilter 0, 1 and 2 to the header label; any other value leaves the label unchanged.
     * A reload from the reset path follows in every case.
     */
    private fun setFilter() {
        when (viewModel.typeFilter) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_type_filter)?.text =
                    getString(R.string.wallet_history_type_all)
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_type_filter)?.text =
                    getString(R.string.wallet_history_type_withdrawals)
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tv_type_filter)?.text =
                    getString(R.string.wallet_history_type_rewards)
            }
        }

        viewModel.getData(true, sharedViewModel.startDate, sharedViewModel.endDate)

    }

    /**
     * Runs on every scroll callback, small ones included, so the isLoading check in setPagination
     * keeps repeated callbacks from firing duplicate requests.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            setPagination(recyclerView)
        }
    }

    /**
     * A range with only one of the two dates set counts as no range, so the prompt to pick a
     * period is shown.
     */
    private fun setHistoryTimeLink() {
        requireView().findViewById<MaterialButton>(R.id.btn_see_all_time_history)?.let { textView ->
            if (sharedViewModel.startDate != null && sharedViewModel.endDate != null){
                textView.text = getText(R.string.tnnwallet_history_see_all_time)
            } else {
                textView.text = getText(R.string.select_dates_search_period)
            }

        }
    }

    /**
     * Loads the next page when the last visible row is within 30 rows of the end. For example, 10
     * visible rows, first visible 45 and 80 items gives 10 + 45 + 30 = 85 >= 80, so a load is
     * requested if the other checks pass. The cast and the non-null assertions rely on
     * setupWalletHistoryRecycler having installed a LinearLayoutManager.
     */
    private fun setPagination(recyclerView: RecyclerView) {

        val visibleItemCount = recyclerView.layoutManager?.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount
        val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        if (!viewModel.isLoading)  {
            // load the next page when within 30 items of the end
            if (((visibleItemCount!!) + (firstVisibleItemPosition) + 30) >= (totalItemCount!!)) {
                // Three conditions gate the load. A negative first position means no rows are laid
                // out yet. A list shorter than 50 never pages. Reaching viewModel.total stops
                // paging, so 50 of 120 loads more but 120 of 120 does not.
                if ((firstVisibleItemPosition) >= 0 && walletHistoryAdapter.itemCount >= 50 && walletHistoryAdapter.itemCount < (viewModel.total)) {
                    // The page number is bumped before the call so the request targets the
                    // following page. Here false is passed, while every reset path passes true.
                    viewModel.currentPage++
                    viewModel.getData(false, sharedViewModel.startDate, sharedViewModel.endDate)

                }
            }
        }


    }

    /**
     * Ascending shows ic_sort_down and descending shows ic_sort_up. Column 0 puts the icon on the
     * name header, 1 on date, 2 on the type header and 3 on amount, and any other value clears all
     * four. Every branch clears the other three headers, so at most one icon is visible at a time.
     */
    private fun setSort() {

        val sortIcon =  if (viewModel.sortAscending) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_sort_down)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_sort_up)
        }



        when (viewModel.sortColumn) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_name)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    sortIcon,
                    null
                )
                requireView().findViewById<TextView>(R.id.tv_type_filter)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                requireView().findViewById<TextView>(R.id.tv_amount)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                requireView().findViewById<TextView>(R.id.tv_date)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )

            }
            1 -> {

                requireView().findViewById<TextView>(R.id.tv_name)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                requireView().findViewById<TextView>(R.id.tv_type_filter)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                requireView().findViewById<TextView>(R.id.tv_amount)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                requireView().findViewById<TextView>(R.id.tv_date)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    sortIcon,
                    null
                )

            }
            2 -> {

                requireView().findViewById<TextView>(R.id.tv_date)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                requireView().findViewById<TextView>(R.id.tv_name)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                requireView().findViewById<TextView>(R.id.tv_amount)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                requireView().findViewById<TextView>(R.id.tv_type_filter)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, sortIcon, null)

            }
            3 -> {

                requireView().findViewById<TextView>(R.id.tv_date)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                requireView().findViewById<TextView>(R.id.tv_name)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                requireView().findViewById<TextView>(R.id.tv_type_filter)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                requireView().findViewById<TextView>(R.id.tv_amount)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    sortIcon,
                    null
                )

            }
            else -> {

                requireView().findViewById<TextView>(R.id.tv_name)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                requireView().findViewById<TextView>(R.id.tv_date)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                requireView().findViewById<TextView>(R.id.tv_type_filter)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                requireView().findViewById<TextView>(R.id.tv_amount)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )

            }

        }

        // Sorting always reloads with true, using the current dates.
        viewModel.getData(true, sharedViewModel.startDate, sharedViewModel.endDate)

    }

    /**
     * Tapping the current sort column flips the direction; tapping another column switches to it
     * in ascending order. For example, from name ascending, tapping date gives date ascending, and
     * tapping date again gives date descending. The type header opens the filter menu instead of
     * sorting.
     */
    private fun setupTitleSort() {

        requireView().findViewById<LinearLayout>(R.id.ll_name)
            .setOnClickListener {

                if (viewModel.sortColumn == 0) {
                    viewModel.sortAscending = !viewModel.sortAscending
                } else {
                    viewModel.sortColumn = 0
                    viewModel.sortAscending = true
                }
                setSort()
            }

        requireView().findViewById<LinearLayout>(R.id.ll_date)
            .setOnClickListener {

                if (viewModel.sortColumn == 1) {
                    viewModel.sortAscending = !viewModel.sortAscending
                } else {
                    viewModel.sortColumn = 1
                    viewModel.sortAscending = true
                }
                setSort()
            }

        requireView().findViewById<LinearLayout>(R.id.ll_amount)
            .setOnClickListener {

                if (viewModel.sortColumn == 3) {
                    viewModel.sortAscending = !viewModel.sortAscending
                } else {
                    viewModel.sortColumn = 3
                    viewModel.sortAscending = true
                }
                setSort()
            }

        requireView().findViewById<LinearLayout>(R.id.ll_type)
            .setOnClickListener {
                it?.let { showPopup(it) }
            }
    }

    private fun setupWalletHistoryRecycler() {

        // create a layout manager for the RecyclerView
        val layoutManager = LinearLayoutManager(context)
        // The layout manager is set before the scroll listener is added, since setPagination casts
        // it to LinearLayoutManager.
        requireView().findViewById<RecyclerView>(R.id.rv_history).layoutManager =
            layoutManager
        // set the adapter
        requireView().findViewById<RecyclerView>(R.id.rv_history).adapter =
            walletHistoryAdapter

        // track scrolling
        requireView().findViewById<RecyclerView>(R.id.rv_history).addOnScrollListener(scrollListener)


    }

    private fun showPopup(v: View) {
        // The theme wrapper applies popupMenuStyle to the menu without changing the fragment's own
        // theme.
        val wrapper = ContextThemeWrapper(context, R.style.popupMenuStyle)
        val popup = PopupMenu(wrapper, v)
        popup.inflate(R.menu.menu_wallet_history_filter)
        // Menu items other than the three known ids are consumed without touching the filter or
        // reloading.
        popup.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.all -> viewModel.typeFilter = 0
                R.id.withdrawals -> viewModel.typeFilter = 1
                R.id.rewards -> viewModel.typeFilter = 2
                else -> return@setOnMenuItemClickListener true
            }
            // Picking the filter that is already active still reloads the list.
            setFilter()
            return@setOnMenuItemClickListener true
        }
        popup.show()
    }


    /**
     * Detaching the adapter before the view goes away lets the adapter, which lives as long as the
     * fragment, drop its link to the old RecyclerView.
     */
    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.rv_history)?.adapter = null
        super.onDestroyView()
    }

    override fun onWalletHistoryClick(item: WalletHistory) {}

    /**
     * Both observers use viewLifecycleOwner, so they are removed with the view and registered
     * again, without duplicates, when it is recreated.
     */
    private fun subscribeToLiveData() {
        viewModel.walletHistoryLiveData.observe(viewLifecycleOwner, { res ->
            if (res != null) {
                // Null emissions are ignored. Each non-null list replaces the adapter's contents,
                // and the balance is refreshed right after.
                walletHistoryAdapter.submitList(res)
                updateBalance()
            }
        })

        // With a full date range, the balance texts are hidden and only the progress bar reflects
        // loading. Without a range, value and currency turn invisible during a load and keep their
        // space, then become visible again, and the label and card are shown. A null flag is
        // treated as not loading.
        viewModel.refreshLiveData.observe(viewLifecycleOwner, { reload ->
            if (sharedViewModel.startDate != null && sharedViewModel.endDate != null){
                requireView().findViewById<AppCompatTextView>(R.id.tv_current_balance)?.gone()
                requireView().findViewById<AppCompatTextView>(R.id.tv_balance_value)?.gone()
                requireView().findViewById<AppCompatTextView>(R.id.tv_balance_currency)?.gone()
                if (reload == true) {
                    requireView().findViewById<ProgressBar>(R.id.pb_loading)?.visible()
                } else {
                    requireView().findViewById<ProgressBar>(R.id.pb_loading)?.gone()
                }
            } else {
                if (reload == true) {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_balance_value)?.invisible()
                    requireView().findViewById<AppCompatTextView>(R.id.tv_balance_currency)?.invisible()
                    requireView().findViewById<ProgressBar>(R.id.pb_loading)?.visible()
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tv_balance_value)?.visible()
                    requireView().findViewById<AppCompatTextView>(R.id.tv_balance_currency)?.visible()
                    requireView().findViewById<ProgressBar>(R.id.pb_loading)?.gone()
                }
                requireView().findViewById<AppCompatTextView>(R.id.tv_current_balance)?.visible()
                requireView().findViewById<CardView>(R.id.cl_balance)?.visible()
            }


        })

    }

    /**
     * Fills the balance only when the range is incomplete; with a full range the texts stay as
     * they are, hidden by the refresh observer. A null totalAmount shows as 0, and the currency is
     * read from the Paper book "wallet" under "currency", with an empty string when absent.
     */
    private fun updateBalance() {
        // Balance
        if (sharedViewModel.startDate == null || sharedViewModel.endDate == null) {



            requireView().findViewById<AppCompatTextView>(R.id.tv_current_balance)?.text =
                getString(R.string.tnnwallet_current_balance)

            requireView().findViewById<AppCompatTextView>(R.id.tv_balance_value)?.text =
                Utils.formatCurrency(viewModel.totalAmount.value ?: 0L)
            requireView().findViewById<AppCompatTextView>(R.id.tv_balance_currency)?.text =
                Paper.book("wallet").read("currency", "")
        }

    }
}
