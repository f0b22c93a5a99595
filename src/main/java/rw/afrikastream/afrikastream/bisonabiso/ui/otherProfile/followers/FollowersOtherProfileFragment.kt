/*
 * Shows a paged list of followers for the user whose id arrives in the navigation arguments, and
 * lets the viewer follow, unfollow or open a follower's profile. The view model is built from that
 * id, fetches pages and publishes them through followersLiveData. The fragment observes that data
 * to refill the adapter and switch the empty state. onViewCreated sets up the toolbar, then the
 * recycler, then the observer, and then requests the first page. Scrolling near the end raises
 * currentPage and requests the next page, and adapter clicks go back to the view model, with
 * unfollow passing through a confirmation dialog first.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.followers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import kotlinx.android.synthetic.main.fragment_followers_other_profile.view.*
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowerUser
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.followers.adapter.FollowersAdapter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.util.AppThemeUtility

class FollowersOtherProfileFragment : BaseFragment<FollowersOtherProfileViewModel, FollowersOtherProfileFragment.Events>() {
    enum class Events { FOLLOW_SUCCESS, UNFOLLOW_SUCCESS }

    /**
     * The base class applies titleRes first, then the followers title replaces it, so the title
     * passed in never stays.
     */
    override fun setupToolbar(titleRes: Int?, show: Boolean) {
        super.setupToolbar(titleRes, show)
        setToolbarTitle(R.string.txt_followers)
    }

    private val followersAdapter = FollowersAdapter()
    private val args: FollowersOtherProfileFragmentArgs by navArgs()
    /**
     * The view model is created lazily on first access, and its factory is keyed by args.userId,
     * so every fragment instance is bound to the user from its arguments.
     */
    override val viewModel: FollowersOtherProfileViewModel by viewModels { InjectorUtils.provideFollowersOtherProfileViewModelFactory(requireContext(), args.userId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is attached once per fragment instance. The adapter is a fragment field, so
        // both outlive a destroyed view and serve the next one.
        followersAdapter.listener = followersLisetener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_followers_other_profile,
            container,
            false)
    }

    override fun onDestroyView() {
        // Detaching the fragment-owned adapter lets the old RecyclerView be released, while the
        // adapter is reused when the view is recreated.
        view?.rv_followers_contacts?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupFollowersRecycler()
        setupLiveData()
        // The true argument is passed only on this initial request. Scroll-triggered page loads
        // call getFollowers with its default.
        viewModel.getFollowers(true)
    }

    private val followersLisetener = object : FollowersAdapter.FollowersListener {
        override fun onItemClick(contact: FollowerUser) {
        }

        override fun onFollowClick(contact: FollowerUser) {
            viewModel.followUser(contact)
        }

        override fun onFollowingClick(contact: FollowerUser) {
            showUnfollowConfirmationDialog(contact)
        }

        override fun onAvatarClick(contact: FollowerUser) {
            // A follower with a null user_id ignores the tap.
            val userId = contact.user_id?.toInt() ?: return
            // The own-profile branch needs a signed-in id other than 0. For example, signed-in id
            // 5 tapping follower 5 opens fragment_profile. With id 0 or no user, the other-profile
            // screen always opens.
            if (User.get()?.id != 0 && userId == User.get()?.id) {
                // Enter Mine
                findNavController().navigate(R.id.fragment_profile)
            } else {
                // Enter Other Profile
                findNavController().navigate(
                    NavGraphDirections.actionGlobalOtherProfileFragment(userId)
                )
            }
        }
    }

    private fun setupFollowersRecycler() {
        val layoutManager = LinearLayoutManager(context)
        requireView().rv_followers_contacts.adapter = followersAdapter
        requireView().rv_followers_contacts.itemAnimator = DefaultItemAnimator()
        requireView().rv_followers_contacts.layoutManager = layoutManager
        // The scroll listener is what drives pagination, and it is added to each newly created
        // RecyclerView.
        requireView().rv_followers_contacts.addOnScrollListener(scrollListener)
    }

    private fun setupLiveData() {
        viewModel.followersLiveData.observe(viewLifecycleOwner,
            Observer { followers ->
                followers?.let {
                    followersAdapter.submitList(it)
                    if (it.isNullOrEmpty())
                        requireView().cl_empty_feed.visible()
                    else
                        requireView().cl_empty_feed.gone()
                }
            })
    }

    /**
     * This hook uses requireView, so it must only run while the fragment's view exists.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            requireView().progress_overlay?.visible()
        } else {
            requireView().progress_overlay?.gone()
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                setPagination(recyclerView)
            }
        }

    /**
     * A next page loads only when no load is running, the last visible row is within BEFORE_LOAD
     * rows of the end, at least PER_PAGE_RECIPIENT items are shown, and fewer than totalContacts
     * are loaded. For example, with BEFORE_LOAD 3, 10 visible rows starting at position 12 give
     * 25, which meets 25 total items.
     */
    private fun setPagination(recyclerView: RecyclerView) {
        val visibleItemCount = recyclerView.layoutManager?.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount
        val firstVisibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        if (!viewModel.isLoading) {
            if (((visibleItemCount!! + firstVisibleItemPosition)
                    + viewModel.BEFORE_LOAD) >= totalItemCount!!
                && firstVisibleItemPosition >= 0
                && followersAdapter.itemCount >= viewModel.PER_PAGE_RECIPIENT
                && followersAdapter.itemCount < viewModel.totalContacts
            ) {
                // currentPage is raised before the call, so the request fetches the following
                // page.
                viewModel.currentPage++
                viewModel.getFollowers()
            }
        }
    }

    private fun showUnfollowConfirmationDialog(contact: FollowerUser) {
        // The dialog follows the app's dark or light theme and fonts. A missing full name leaves
        // the name blank in the message, and only the positive button unfollows.
        MaterialDialog.Builder(requireContext())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                requireContext().getFont(R.font.mtnbrightersans_regular),
                requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .content(
                getString(
                    R.string.unfollow_confirmation_msg,
                    contact.user?.tnnUser?.fullname ?: ""
                )
            )
            .positiveText(getString(R.string.unfollow))
            .negativeText(getString(R.string.cancel))
            .onPositive { dialog, _ ->
                viewModel.unFollowUser(contact)
                dialog.dismiss()
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
