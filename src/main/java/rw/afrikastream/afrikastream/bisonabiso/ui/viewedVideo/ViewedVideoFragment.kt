/*
 * Shows the users who viewed one video, and loads further pages as the list scrolls. The video id
 * from the navigation arguments is passed to the view model factory. onViewCreated wires the
 * toolbar, recycler and LiveData observer before asking for the first page, so the observer is
 * already attached when results arrive. Scroll events raise the view model's page counter and
 * fetch again. Adapter callbacks send avatar taps to profile screens and send follow taps to the
 * view model; unfollow taps go there only after a confirmation dialog.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.viewedVideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.viewedVideo.adapter.ViewedVideoAdapter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AppThemeUtility

class ViewedVideoFragment : BaseFragment<ViewedVideoViewModel, ViewedVideoFragment.Events>() {
    private val args: ViewedVideoFragmentArgs by navArgs()

    private val viewedAdapter = ViewedVideoAdapter()

    /**
     * The factory is given the video id, so this view model serves only that video; args are read
     * lazily on first use, after the fragment already holds its arguments.
     */
    override val viewModel by viewModels<ViewedVideoViewModel> {
        InjectorUtils.provideViewedVideoViewModelFactory(
            requireContext(),
            args.videoId
        )
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            setPagination(recyclerView)
        }
    }

    /**
     * Fetches the next page once the last visible row is within BEFORE_LOAD rows of the end.
     * Example: 5 visible rows, first visible at 12 and BEFORE_LOAD 3 give 20, and 20 >= 20 total
     * rows triggers the fetch if the other conditions also hold.
     */
    private fun setPagination(recyclerView: RecyclerView) {
        val visibleItemCount = recyclerView.layoutManager?.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount
        val firstVisibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        // Repeated scroll events during a fetch are ignored, so the page counter is not raised
        // more than once per load.
        if (!viewModel.isLoading()) {
            // The position is negative when no row is visible, which the >= 0 check excludes; a
            // first page shorter than PER_PAGE_RECIPIENT, or a row count already at totalContacts,
            // means there is nothing more to fetch.
            if ((visibleItemCount!! + firstVisibleItemPosition + viewModel.BEFORE_LOAD) >= totalItemCount!! && firstVisibleItemPosition >= 0 &&
                viewedAdapter.itemCount >= viewModel.PER_PAGE_RECIPIENT &&
                viewedAdapter.itemCount < viewModel.totalContacts
            ) {
                // The page counter is raised before the fetch is requested.
                viewModel.currentPage += 1
                viewModel.getViewedUsers()
            }
        }
    }

    private val viewedUserListener = object : ViewedVideoAdapter.UserListener{
        override fun onAvatarClick(contact: User) {
            // Users without an id are ignored.
            contact.userId?.toInt()?.also {
                // The user's own profile opens only when the signed-in id is non-zero and equals
                // the tapped id; a missing signed-in user also leads to the other-profile screen.
                if ((rw.afrikastream.afrikastream.models.User.get()?.id == 0) || (rw.afrikastream.afrikastream.models.User.get()?.id != it)) {
                    findNavController().navigate(NavGraphDirections.actionGlobalOtherProfileFragment(it))
                } else {
                    findNavController().navigate(R.id.fragment_profile)
                }
            }
        }

        override fun onFollowClick(contact: User) {
            contact.userId?.toInt()?.also {
                viewModel.followUser(it)
            }
        }

        override fun onItemClick(contact: User) {
        }

        // The dialog opens only for users with an id, which the forced unwrap in the dialog's
        // positive callback relies on.
        override fun onUnFollowClick(contact: User) {
            contact.userId?.toInt()?.also {
                showUnfollowConfirmationDialog(contact)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is a field, so its listener is set once per fragment instance rather than on
        // each view creation.
        viewedAdapter.setListener(viewedUserListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_viewed_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setToolbarTitle(R.string.viewers)
        setupRecycler()
        setupLiveData()
        // The first page is requested with isInitialLoad set, after the observer is registered.
        viewModel.getViewedUsers(isInitialLoad = true)
    }

    private fun setupLiveData() {
        // Tying the observer to viewLifecycleOwner detaches it when the view is destroyed; null
        // lists are skipped, and the header count comes from totalContacts rather than from the
        // list size.
        viewModel.viewedUsersLiveData.observe(viewLifecycleOwner, Observer<List<User>?> { list->
            list?.also {
                viewedAdapter.submitList(it)
                requireView().findViewById<TextView>(R.id.tv_viewed)
                    .apply {
                        text = getString(R.string.viewed, viewModel.totalContacts)
                    }
            }
        })
    }

    /**
     * The layout manager must stay a LinearLayoutManager, because setPagination casts to it.
     */
    private fun setupRecycler() {
        val manager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_viewed_users).apply {
            adapter = viewedAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_viewed_users).apply {
            itemAnimator = DefaultItemAnimator()
        }

        requireView().findViewById<RecyclerView>(R.id.rv_viewed_users).apply {
            layoutManager = manager
        }

        requireView().findViewById<RecyclerView>(R.id.rv_viewed_users)
            .addOnScrollListener(scrollListener)
    }

    /**
     * Asks before unfollowing, styled to the current dark or light theme; the name shows as empty
     * when tnnUser or its fullname is null.
     */
    private fun showUnfollowConfirmationDialog(b: User) {
        val builder = MaterialDialog.Builder(requireContext())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                requireContext().getFont(R.font.mtnbrightersans_regular),
                requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .content(getString(R.string.unfollow_confirmation_msg, b.tnnUser?.fullname ?: ""))
            .positiveText(getString(R.string.unfollow))
            .negativeText(getString(R.string.cancel))
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    viewModel.unFollowUser(b.userId!!)

                    dialog.dismiss()
                }
            })
            .onNegative { dialog, _ ->
                run {
                    dialog.dismiss()
                }
            }.show()

    }

    /**
     * Declares no constants.
     */
    enum class Events
}
