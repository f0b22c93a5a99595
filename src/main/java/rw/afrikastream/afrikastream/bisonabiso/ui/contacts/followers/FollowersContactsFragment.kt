/*
 * Shows the user's followers as a paged list and reloads it from the first page when the shared
 * search text changes, when the shared refreshFollowers flag fires, or when a follow or unfollow
 * event arrives on the "MYCONTACTS" or "FOLLOWING" global channels. Row actions reach the fragment
 * through the adapter listener. Tapping an avatar opens another profile, follow goes straight to
 * the view model, and unfollow asks for confirmation first. Follow and unfollow results come back
 * through onEvent, which sets the shared refreshFollowing flag. Scrolling drives paging through
 * the view model's currentPage, isLoading, PER_PAGE_RECIPIENT and totalContacts.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.followers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import kotlinx.android.synthetic.main.fragment_followers_contacts.*
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowerUser
import rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.ContactsFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.ContactsSearchSharedViewModel
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.followers.adapter.FollowersAdapter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AppThemeUtility

class FollowersContactsFragment : BaseFragment<FollowersContactsViewModel, FollowersContactsFragment.Events>() {

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val followersAdapter: FollowersAdapter = FollowersAdapter()
    override val viewModel: FollowersContactsViewModel by viewModels {
        InjectorUtils.provideFollowersContactsViewModelFactory(requireContext())
    }

    private val searchSharedViewModel: ContactsSearchSharedViewModel by activityViewModels {
        InjectorUtils.provideContactsViewModelFactory()
    }

    /**
     * Both outcomes post true to the activity-scoped refreshFollowing, so anything observing it
     * there can reload. postValue allows this to run off the main thread.
     */
    override fun onEvent(event: Events) {
        when (event) {
            Events.FOLLOW_SUCCESS -> {
                searchSharedViewModel.refreshFollowing.postValue(true)
            }
            Events.UNFOLLOW_SUCCESS -> {
                searchSharedViewModel.refreshFollowing.postValue(true)
            }
        }
    }

    private val followersLisetener = object : FollowersAdapter.FollowersListener {
        override fun onItemClick(contact: FollowerUser) {

        }

        override fun onAvatarClick(contact: FollowerUser) {
            // A null user_id skips navigation entirely.
            contact.user_id?.toInt()?.let {
                findNavController().navigate(NavGraphDirections.actionGlobalOtherProfileFragment(it))
            }
        }

        override fun onFollowClick(contact: FollowerUser) {
            viewModel.followUser(contact)
        }

        override fun onFollowingClick(contact: FollowerUser) {
            showUnfollowConfirmationDialog(contact)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before any view exists, so rows already have a listener when they first
        // bind.
        followersAdapter.listener = followersLisetener
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_followers_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFollowersRecycler()
        setupLiveData()
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter so it does not keep the destroyed view's RecyclerView
        // attached.
        rv_followers_contacts?.adapter = null
        super.onDestroyView()
    }

    //Pagination - Watch Scroll,
    //Load new data before the scroll hits bottom
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            setPagination(recyclerView)
        }
    }

    private fun getFollowers(clear: Boolean) {
        // A blank search is turned into null, so the view model gets no filter instead of
        // whitespace.
        val search = searchSharedViewModel.search.value?.let { if (it.isBlank()) null else it }
        viewModel.getFollowers(clear, search)
    }

    //Check position and load new data before reaching bottom
    private fun setPagination(recyclerView: RecyclerView) {
        val visibleItems = recyclerView.layoutManager?.childCount
        val totalItems = recyclerView.layoutManager?.itemCount

        //Check if new api call needs to be done...
        val pastVisibleItems =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        // No new page is requested while a load is in progress. For example, 8 visible rows
        // starting at position 15 give 23 plus BEFORE_LOAD. The next page is considered once that
        // sum reaches the layout manager's itemCount.
        if (!viewModel.isLoading) {
            //visibleItems + pastVisibleItems + THRESHOLD
            val loadBeforeReached = visibleItems!! + pastVisibleItems + viewModel.BEFORE_LOAD
            //Bottom hit needs to trigger observer event
            if (loadBeforeReached >= totalItems!!) {
                // pastVisibleItems is -1 when nothing is laid out. Requiring at least
                // PER_PAGE_RECIPIENT items means a full first page exists, and the check against
                // totalContacts stops paging once everything is loaded. currentPage is raised
                // before the request with clear false.
                if ((pastVisibleItems >= 0) && (followersAdapter.itemCount >= viewModel.PER_PAGE_RECIPIENT) && (followersAdapter.itemCount < viewModel.totalContacts)) {
                    viewModel.currentPage++
                    getFollowers(false)
                }
            }
        }
    }

    private fun setupFollowersRecycler() {
        // Must stay a LinearLayoutManager, because setPagination casts to it to find the first
        // visible position.
        val mLayoutManager = LinearLayoutManager(context)
        rv_followers_contacts.apply {
            adapter = followersAdapter
            itemAnimator = DefaultItemAnimator()
            layoutManager = mLayoutManager
            addOnScrollListener(scrollListener)
        }
    }


    private fun setupLiveData() {

        // A null emission is ignored, and any other list replaces the adapter contents.
        viewModel.followersLiveData.observe(viewLifecycleOwner, Observer { users ->
            users?.let {
                followersAdapter.submitList(users)
                // With an empty list, the layout shown depends on whether a search is active. No
                // search shows the empty-feed layout, and a search shows the empty-search layout.
                if (users.isNullOrEmpty()) {
                    // list is empty
                    if (searchSharedViewModel.search.value.let { it.isNullOrBlank() }) {
                        // main search not being searched
                        cl_empty_feed?.visible()
                        cl_empty_search?.gone()
                    } else {
                        //search query is being searched
                        cl_empty_feed?.gone()
                        cl_empty_search.visible()
                    }
                } else {
                    // With a non-empty list, both empty-state layouts are hidden.
                    cl_empty_feed?.gone()
                    cl_empty_search?.gone()
                }
            }
        })

        // Follow and unfollow events are handled alike. Either one reloads from page one, so the
        // follow state in each row stays current.
        GlobalEventController.getGlobalEvent("MYCONTACTS")
            .observe(viewLifecycleOwner, EventObserver {
                when (it) {
                    ContactsFragment.Events.GLOBAL_FOLLOW -> {
                        getFollowers(true)
                    }
                    ContactsFragment.Events.GLOBAL_UNFOLLOW -> {
                        getFollowers(true)
                    }
                }
            })

        // This is the same reload for events published on the "FOLLOWING" channel.
        GlobalEventController.getGlobalEvent("FOLLOWING")
            .observe(viewLifecycleOwner, EventObserver {
                when (it) {
                    ContactsFragment.Events.GLOBAL_FOLLOW -> {
                        getFollowers(true)
                    }
                    ContactsFragment.Events.GLOBAL_UNFOLLOW -> {
                        getFollowers(true)
                    }
                }
            })

        // LiveData delivers the current value on subscription, so an existing search value also
        // triggers the first load. Every change restarts from page one.
        searchSharedViewModel.search.observe(viewLifecycleOwner, Observer { it: String? ->
            getFollowers(true)
        })

        // Any emission forces a full reload, whatever its Boolean value.
        searchSharedViewModel.refreshFollowers.observe(viewLifecycleOwner, Observer { it: Boolean ->
            getFollowers(true)
        })

    }

    private fun showUnfollowConfirmationDialog(contact: FollowerUser) {

        // The dialog follows the app's dark or light theme and uses the app font. A missing full
        // name is replaced by an empty string in the message.
        MaterialDialog.Builder(requireContext())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                requireContext().getFont(R.font.mtnbrightersans_regular),
                requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .content(getString(R.string.unfollow_confirmation_msg, contact.user?.tnnUser?.fullname ?: ""))
            .positiveText(getString(R.string.unfollow))
            .negativeText(getString(R.string.cancel))
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    // The view model carries out the unfollow, and the dialog is closed
                    // afterwards.
                    viewModel.unFollowUser(contact)
                    dialog.dismiss()
                }
            })
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * These are the results the view model sends to onEvent, and both lead to the same refresh.
     */
    enum class Events {
        FOLLOW_SUCCESS,
        UNFOLLOW_SUCCESS
    }

}
