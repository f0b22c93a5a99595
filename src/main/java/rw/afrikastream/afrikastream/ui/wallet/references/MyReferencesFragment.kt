/*
 * Shows the user's wallet balance and a paged list of invitations, and lets the user resend an
 * invitation or refresh the balance. When the view is created, the fragment attaches its observers
 * and then asks the view model for the balance and the first page. Results go into the adapter,
 * the balance views and the activity-scoped shared wallet view model. A scroll listener asks for
 * further pages as the list nears its end. A refresh icon spins while the view model reports a
 * refresh and pauses when it ends.
 */
package rw.afrikastream.afrikastream.ui.wallet.references

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.paperdb.Paper
import kotlinx.android.synthetic.main.fragment_my_references.*
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.Invitation
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletInfo
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.ui.wallet.references.adapter.MyReferencesAdapter
import rw.afrikastream.afrikastream.ui.wallet.tnnwallet.WalletInfoSharedViewModel
import rw.afrikastream.afrikastream.util.Utils

class MyReferencesFragment : BaseFragment<MyReferencesViewModel, MyReferencesFragment.Events>(),
    MyReferencesAdapter.MyReferencesListener {

    override val viewModel by viewModels<MyReferencesViewModel> { InjectorUtils.provideMyReferencesViewModelFactory(requireContext()) }

    /**
     * Scoped to the activity, so other screens in the same activity see the wallet info this
     * fragment posts.
     */
    val walletInfoViewModel: WalletInfoSharedViewModel by activityViewModels {
        InjectorUtils.provideWalletInfoSharedViewModelFactory()
    }

    var ivRewindAnimator: ObjectAnimator? = null
    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the list.
     */
    val myReferencesAdapter = MyReferencesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        myReferencesAdapter.listener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        return inflater.inflate(R.layout.fragment_my_references, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setToolbarTitle(R.string.my_references)

        subscribeToLiveData()
        bindUI()
        setupWalletHistoryRecycler()

        // The first load passes true, while the refresh icon passes false; the view model decides
        // what the flag changes.
        viewModel.getWalletCurrentInfo(true)
        viewModel.getData(true)
    }

    private fun bindUI() {
        iv_rewind.setThrottleOnClickListener {
            viewModel.getWalletCurrentInfo(false)
        }

        // Runs after the layout exists, since the animator targets iv_rewind.
        setupRefreshAnimation()
    }

    override fun onRappelClick(item: Invitation) {
        viewModel.resendInvitation(item)
    }

    override fun onMyReferencesClick(item: Invitation) {
    }

    private fun setupRefreshAnimation() {
        iv_rewind?.let {
            // Turns the icon once per second and repeats until it is paused or canceled.
            ivRewindAnimator = ObjectAnimator.ofFloat(iv_rewind, "rotation", 0f, 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                duration = 1000
            }
        }
    }

    private fun enableRefreshAnimation() {
        ivRewindAnimator?.start()
    }

    private fun clearRefreshAnimation() {
        // Pausing leaves the icon at its current angle rather than resetting it.
        ivRewindAnimator?.pause()
    }

    override fun onDestroyView() {
        // Dropping the animator releases the destroyed icon; the next onViewCreated builds a new
        // one for the new view.
        ivRewindAnimator?.cancel()
        ivRewindAnimator = null
        // The adapter lives longer than the view, so it is detached here to let the old
        // RecyclerView go.
        rv_references?.adapter = null
        super.onDestroyView()
    }

    private fun setupWalletHistoryRecycler() {
        val layoutManager = LinearLayoutManager(context)
        rv_references?.layoutManager = layoutManager
        rv_references?.adapter = myReferencesAdapter
        rv_references?.addOnScrollListener(scrollListener)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Checked on every scroll event, so the guards in setPagination stop repeated page
            // requests.
            setPagination(recyclerView)
        }
    }

    private fun setPagination(recyclerView: RecyclerView) {
        val visibleItems: Int? = recyclerView.layoutManager?.childCount
        val totalItems: Int? = recyclerView.layoutManager?.itemCount
        val firstVisibleItem =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        // No new page is requested while one is still loading.
        if (!viewModel.isLoading) {
            // Example: 10 visible rows starting at position 15 with 50 loaded gives 10+15+30=55 >=
            // 50, so the next page loads if total is above 50. Fewer than 50 loaded items, or all
            // items loaded, stops paging. A negative first position means no row is shown.
            if ((visibleItems!! + firstVisibleItem) + 30 >= totalItems!! && firstVisibleItem >= 0 &&
                myReferencesAdapter.itemCount >= 50 && myReferencesAdapter.itemCount < viewModel.total
            ) {
                // The page number is advanced before the request is made.
                viewModel.currentPage = viewModel.currentPage + 1
                viewModel.getData(false)
            }
        }
    }

    /***********************************************************************************************
     ************************************************ LIVE DATA ************************************
     ***********************************************************************************************/

    private fun showWalletInfo(walletInfo: WalletInfo) {
        cl_balance?.visible()
        // The currency comes from local Paper storage, not from walletInfo.
        tv_balance_currency?.text = (Paper.book("wallet").read<String?>("currency", ""))
        // A missing balance is shown as zero.
        tv_balance_value?.text = Utils.formatCurrency(walletInfo.balance ?: 0L)
    }

    private fun subscribeToLiveData() {
        viewModel.walletInfoLiveData.observe(viewLifecycleOwner) {
            // The shared model receives every value, null included, before the null check.
            walletInfoViewModel.walletInfoLiveData.value = it

            if (it != null) {
                showWalletInfo(it)
            }
        }

        viewModel.myReferencesLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                myReferencesAdapter.submitList(it)

                // An empty list shows the message; a null value leaves both the list and the
                // message unchanged.
                if (it.isEmpty()) {
                    tv_error_text.visible()
                } else {
                    tv_error_text.gone()
                }
            }
        }

        viewModel.refreshLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Null values are ignored, so the icon keeps its current state.
                if (it) {
                    enableRefreshAnimation()
                } else {
                    clearRefreshAnimation()
                }
            }
        }
    }

    enum class Events
}
