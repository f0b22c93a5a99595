/*
 * Shows the users who liked one video, whose id comes from the navigation arguments and is passed
 * to the view model factory. The view model's likedUsersLiveData feeds the adapter and the
 * liked-count label, while a scroll listener asks the view model for the next page near the end of
 * the list. Adapter callbacks send avatar taps to a profile screen and follow or unfollow taps to
 * the view model, with unfollow first confirmed in a dialog. The recycler is set up and the
 * LiveData observed before the first load is requested.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.likedVideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import kotlinx.android.synthetic.main.fragment_liked_video.*
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.likedVideo.adapter.LikedVideoAdapter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AppThemeUtility

class LikedVideoFragment : BaseFragment<LikedVideoViewModel, LikedVideoFragment.Events>() {

    /**
     * Has no constants; it only fills the event type parameter of BaseFragment.
     */
    enum class Events

    private val args: LikedVideoFragmentArgs by navArgs()

    /**
     * The factory lambda runs on first access, so the view model must first be read while the
     * fragment is attached and has its arguments set.
     */
    override val viewModel: LikedVideoViewModel by viewModels {
        InjectorUtils.provideLikedVideoViewModelFactory(requireContext(), args.videoId)
    }

    private val likedAdapter = LikedVideoAdapter()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.setPagination()
        }
    }

    private val viewedUserListener = object : LikedVideoAdapter.UserListener {
        override fun onItemClick(contact: User) {}

        override fun onAvatarClick(contact: User) {
            // A contact with a null userId is ignored.
            contact.userId?.toInt()?.let {
                // The other-profile screen opens when the stored user id is 0 or differs from the
                // tapped id, e.g. stored 5 and tapped 7; tapping 5 opens the own profile instead.
                if (rw.afrikastream.afrikastream.models.User.get()?.id == 0 || it != rw.afrikastream.afrikastream.models.User.get()?.id) {
                    findNavController().navigate(NavGraphDirections.actionGlobalOtherProfileFragment(it))
                } else findNavController().navigate(R.id.fragment_profile)
            }
        }

        override fun onFollowClick(contact: User) {
            contact.userId?.toInt()?.let { viewModel.followUser(it) }
        }

        override fun onUnFollowClick(contact: User) {
            // The converted id is unused; the call only gates the dialog on a non-null userId,
            // which the dialog later reads with !!.
            contact.userId?.toInt()?.let { showUnfollowConfirmationDialog(contact) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set once per fragment instance, since the adapter is a field and is not rebuilt with
        // each view.
        likedAdapter.setListener(viewedUserListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_liked_video, container, false)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the destroyed RecyclerView; the
        // safe call covers a view already gone.
        rv_liked_users?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setToolbarTitle(R.string.who_likes)

        setupRecycler()
        setupLiveData()

        viewModel.getLikedUsers(true)
    }

    private fun setupLiveData() {
        viewModel.likedUsersLiveData.observe(viewLifecycleOwner) {
            it?.let {
                likedAdapter.submitList(it)
                // The label shows the view model's totalContacts, not the size of the submitted
                // list.
                tv_liked.text = getString(R.string.liked, viewModel.totalContacts)
            }
        }
    }

    private fun setupRecycler() {
        val manager = LinearLayoutManager(context)

        rv_liked_users.apply {
            adapter = likedAdapter
            itemAnimator = DefaultItemAnimator()
            layoutManager = manager
            addOnScrollListener(scrollListener)
        }
    }

    private fun RecyclerView.setPagination() {
        val visibleItemCount = layoutManager?.childCount
        val totalItemCount = layoutManager?.itemCount
        // The cast and the !! below rely on setupRecycler having installed a LinearLayoutManager.
        val pastVisibleItems = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        if (!viewModel.isLoading) {
            // Loads when the last visible row is within BEFORE_LOAD of the end: with 8 visible,
            // first visible 12 and BEFORE_LOAD 5, 8 + 12 + 5 = 25 triggers a load for 25 items but
            // not for 26.
            if (visibleItemCount!! + pastVisibleItems + viewModel.BEFORE_LOAD >= totalItemCount!!) {
                // A position of -1 (nothing visible), a list under one page, or one already
                // holding totalContacts blocks paging; the page advances before the fetch.
                if (pastVisibleItems >= 0 && likedAdapter.itemCount >= viewModel.PER_PAGE_RECIPIENT && likedAdapter.itemCount < viewModel.totalContacts) {
                    viewModel.currentPage++
                    viewModel.getLikedUsers()
                }
            }
        }
    }

    private fun showUnfollowConfirmationDialog(it: User) {
        // Theme and fonts follow the app theme; a missing full name leaves an empty name in the
        // message.
        MaterialDialog.Builder(requireContext())
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(
                        requireContext().getFont(R.font.mtnbrightersans_regular),
                        requireContext().getFont(R.font.mtnbrightersans_bold)
                )
                .content(getString(R.string.unfollow_confirmation_msg, it.tnnUser?.fullname ?: ""))
                .positiveText(getString(R.string.unfollow))
                .negativeText(getString(R.string.cancel))
                .onPositive { dialog, _ ->
                    viewModel.unFollowUser(it.userId!!)
                    dialog.dismiss()
                }
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }
}
