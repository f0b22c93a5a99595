/*
 * Shows the users that one profile follows, loading more pages as the list scrolls, with follow,
 * unfollow and profile navigation. The user id from the navigation arguments keys the view model,
 * and onViewCreated wires the toolbar, the list and the LiveData observer before it asks for the
 * first page. Each list the view model posts replaces the adapter contents and toggles the
 * empty-state layout. The scroll listener advances currentPage and calls getFollowing() near the
 * end of the list, and adapter callbacks lead to navigation, a follow call, or a confirmation
 * dialog that unfollows.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.following

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowingUser
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.following.adapter.FollowingAdapter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.util.AppThemeUtility
import rw.afrikastream.afrikastream.views.ProgressLoadingOverlay

class FollowingOtherProfileFragment : BaseFragment<FollowingOtherProfileViewModel, FollowingOtherProfileFragment.Events>() {

    /**
     * Created with the fragment, not the view, so it survives view recreation; its listener is set
     * once in onCreate and it is detached from the RecyclerView in onDestroyView.
     */
    private val followingAdapter = FollowingAdapter()
    private val args: FollowingOtherProfileFragmentArgs by navArgs()

    override val viewModel: FollowingOtherProfileViewModel by viewModels {
        // The lambda runs only on the first access to viewModel, so args.userId is read then and
        // must already be present.
        InjectorUtils.provideFollowingOtherProfileViewModelFactory(requireContext(), args.userId)
    }

    /**
     * The safe calls skip a layout without the overlay, but requireView throws if this runs while
     * no view exists.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            requireView().findViewById<ProgressLoadingOverlay>(R.id.progress_overlay)?.visible()
        } else {
            requireView().findViewById<ProgressLoadingOverlay>(R.id.progress_overlay)?.gone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // followingListener is declared further down, but all property initializers run at
        // construction, before onCreate, so it is already set here.
        followingAdapter.listener = followingListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_following_other_profile, container, false)

    override fun onDestroyView() {
        // Runs before super while the view still exists, so the RecyclerView drops its reference
        // to the adapter, which lives as long as the fragment.
        view?.findViewById<RecyclerView>(R.id.rv_following_contacts)?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupFollowingRecycler()
        setupLiveData()
        // The true argument is passed only for this initial load; scroll-triggered loads call
        // getFollowing() with no argument.
        viewModel.getFollowing(true)
    }

    override fun setupToolbar(titleRes: Int?, enabled: Boolean) {
        super.setupToolbar(titleRes, enabled)
        // Called after super, so this screen's fixed title is applied last.
        setToolbarTitle(R.string.txt_following)
    }

    private fun setupFollowingRecycler() {
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_following_contacts).adapter =
            followingAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_following_contacts).itemAnimator =
            DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rv_following_contacts).layoutManager =
            layoutManager
        // A fresh RecyclerView comes with each new view, so the listener is added once per view.
        requireView().findViewById<RecyclerView>(R.id.rv_following_contacts)
            .addOnScrollListener(scrollListener)
    }

    private fun setupLiveData() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view does not get a duplicate observer.
        viewModel.followingLiveData.observe(viewLifecycleOwner, Observer {
            // A null emission is ignored, leaving the current list and the empty-state visibility
            // as they were.
            if (it != null) {
                followingAdapter.submitList(it)
                if (it.isEmpty()) {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_empty_feed)
                        .visible()
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_empty_feed)
                        .gone()
                }
            }
        })
    }

    /**
     * The theme follows the app's dark or light setting, and a missing full name formats as an
     * empty string. Only the positive button calls unFollowUser, and its non-null assertion relies
     * on onFollowingClick opening this dialog only when follower_id is set.
     */
    private fun showUnfollowConfirmationDialog(contact: FollowingUser) {
        MaterialDialog.Builder(requireContext())
            .theme(
                if (AppThemeUtility.isDarkTheme()) {
                    Theme.DARK
                } else {
                    Theme.LIGHT
                }
            )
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
                viewModel.unFollowUser(contact.follower_id!!)
                dialog.dismiss()
            }
            .onNegative { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private val followingListener = object : FollowingAdapter.FollowingListener {
        override fun onAvatarClick(contact: FollowingUser) {
            // A null follower_id makes the tap do nothing.
            val userId = contact.follower_id?.toInt() ?: return

            val currentUser = User.get()
            // With no user, User.get()?.id is null and never equals userId, so the tap falls
            // through. A user whose id is 0 also skips the own-profile check. Example: logged in
            // as 5, tapping 5 opens fragment_profile, while tapping 7 opens the other-profile
            // screen.
            if (currentUser == null || currentUser.id != 0) {
                // Tapping on the logged-in user's own avatar opens their own profile
                if (userId == User.get()?.id) {
                    findNavController().navigate(
                        R.id.fragment_profile
                    )
                    return
                }
            }
            findNavController().navigate(
                NavGraphDirections.actionGlobalOtherProfileFragment(
                    userId
                )
            )
        }

        override fun onFollowClick(contact: FollowingUser) {
            val contactId = contact.follower_id?.toInt() ?: return
            viewModel.followUser(contactId)
        }

        override fun onFollowingClick(contact: FollowingUser) {
            if (contact.follower_id != null) {
                showUnfollowConfirmationDialog(contact)
            }
        }

        override fun onItemClick(contact: FollowingUser) {
        }
    }


    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Every scroll callback re-evaluates whether the next page should load.
            setPagination(recyclerView)
        }
    }

    private fun setPagination(recyclerView: RecyclerView) {
        val visibleItemCount = recyclerView.layoutManager?.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount
        val firstVisibleItem =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Skipped while viewModel.isLoading is true, so scroll events during a load don't advance
        // currentPage again.
        if (!viewModel.isLoading) {
            // Loads more only near the end, after at least one full page, and while fewer items
            // are shown than totalContacts. Example: if BEFORE_LOAD were 2, with 8 visible and the
            // first at 10, 8+10+2=20 meets a total of 20, so a list with 20 items and
            // totalContacts 35 loads the next page.
            if (visibleItemCount!!.plus(firstVisibleItem).plus(viewModel.BEFORE_LOAD) >=
                totalItemCount!! && firstVisibleItem >= 0 &&
                followingAdapter.itemCount >= viewModel.PER_PAGE_RECIPIENT &&
                followingAdapter.itemCount < viewModel.totalContacts
            ) {
                viewModel.currentPage++
                viewModel.getFollowing()
            }
        }
    }

    enum class Events {
        FOLLOW_SUCCESS, UNFOLLOW_SUCCESS
    }
}
