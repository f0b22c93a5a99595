/*
 * Shows the people the user follows and a list of suggested contacts, in two RecyclerViews fed by
 * LiveData from a view model scoped to this fragment. The search text comes from a view model
 * shared with the activity, and every change to it reloads the first page with that query.
 * Scrolling near the end of the following list loads the next page. Follow and unfollow taps in
 * either list go to the view model, and success events post refreshFollowers to the shared view
 * model. Global "MYCONTACTS" and "FOLLOWERS" events and refreshFollowing reload this list. The
 * adapters live as long as the fragment while views are rebuilt, so they are detached in
 * onDestroyView.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.following

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowingUser
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.ContactsFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.ContactsSearchSharedViewModel
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.following.adapter.FollowingAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.suggested.adapter.SuggestedContactsAdapter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AppThemeUtility

class FollowingContactsFragment :
    BaseFragment<FollowingContactsViewModel, FollowingContactsFragment.Events>() {
    /**
     * Created lazily on first access through the InjectorUtils factory, which needs
     * requireContext, so it must not be read before the fragment is attached.
     */
    override val viewModel: FollowingContactsViewModel by viewModels {
        InjectorUtils.provideFollowingContactsViewModelFactory(requireContext())
    }

    /**
     * Scoped to the activity, so every fragment using it there sees the same search text and
     * refresh flags.
     */
    private val searchSharedViewModel: ContactsSearchSharedViewModel by activityViewModels {
        InjectorUtils.provideContactsViewModelFactory()
    }

    /**
     * Both adapters belong to the fragment instance and outlive its views; their listeners are
     * attached once in onCreate.
     */
    private val followingAdapter = FollowingAdapter()
    private val suggestedContacts = SuggestedContactsAdapter()

    private val followingListener = object : FollowingAdapter.FollowingListener {
        override fun onItemClick(contact: FollowingUser) {}

        override fun onAvatarClick(contact: FollowingUser) {
            // A row without follower_id ignores avatar taps; otherwise the id is converted with
            // toInt and passed to the profile screen.
            contact.follower_id?.let {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalOtherProfileFragment(it.toInt())
                )
            }
        }

        override fun onFollowingClick(contact: FollowingUser) {
            // The null check gates the dialog, so the non-null assertion inside its positive
            // callback relies on this check having passed.
            contact.follower_id?.let {
                showUnfollowConfirmationDialog(contact)
            }
        }

        override fun onFollowClick(contact: FollowingUser) {
            contact.follower_id?.let { viewModel.followUser(it.toInt()) }
        }

    }

    /**
     * Asks before unfollowing, using a dark or light theme to match AppThemeUtility. The message
     * falls back to an empty name when user or tnnUser is null. Only the positive button calls
     * unFollowUser; both buttons close the dialog.
     */
    private fun showUnfollowConfirmationDialog(contact: FollowingUser) {
        MaterialDialog.Builder(requireContext())
            .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
            .typeface(
                requireContext().getFont(R.font.mtnbrightersans_regular),
                requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .content(getString(R.string.unfollow_confirmation_msg, contact.user?.tnnUser?.fullname ?: ""))
            .positiveText(getString(R.string.unfollow))
            .negativeText(getString(R.string.cancel))
            .onPositive { dialog, _ ->
                viewModel.unFollowUser(contact.follower_id!!)
                dialog.dismiss()
            }.onNegative { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    private val suggestedContactsListener =
        object : SuggestedContactsAdapter.SuggestedListener {
            // Row taps do nothing; only the follow buttons, hide and avatar act.
            override fun onItemClick(contact: User) {}

            override fun onFollowClick(contact: User) {
                contact.userId?.let { viewModel.followUser(it.toInt()) }
            }

            override fun onUnFollowClick(contact: User) {
                contact.userId?.let { viewModel.unFollowUser(it.toInt()) }
            }

            // Unlike the other actions, this passes the whole User with no userId check, so rows
            // without an id can still be hidden.
            override fun onHideClick(contact: User) {
                viewModel.hideUser(contact)
            }

            override fun onAvatarClick(contact: User) {
                contact.userId?.let {
                    findNavController().navigate(
                        NavGraphDirections.actionGlobalOtherProfileFragment(it.toInt())
                    )
                }
            }

        }

    /**
     * The event type handed to BaseFragment; each value reaches onEvent.
     */
    enum class Events {
        FOLLOW_SUCCESS, UNFOLLOW_SUCCESS
    }

    /**
     * Both outcomes only post true to the shared refreshFollowers flag, so screens observing it
     * reload. postValue lets this run off the main thread.
     */
    override fun onEvent(event: Events) {
        when (event) {
            Events.FOLLOW_SUCCESS, Events.UNFOLLOW_SUCCESS -> {
                searchSharedViewModel.refreshFollowers.postValue(true)
            }
        }
    }

    /**
     * Listeners are set here, once per fragment instance, because the adapters outlive each view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        followingAdapter.listener = followingListener
        suggestedContacts.setListener(suggestedContactsListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_following_contacts, container, false)
    }

    /**
     * Detaches the adapters before super, while the view is still present, so destroyed
     * RecyclerViews stop referencing adapters the fragment keeps.
     */
    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.rv_following_contacts)?.adapter = null
        view?.findViewById<RecyclerView>(R.id.rv_suggested)?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recyclers are set up before the observers, so the first list delivered lands in an
        // attached adapter.
        setupFollowingRecycler()
        setupSuggestedContactsRecycler()
        setupLiveData()

        // LiveData delivers its current value on start if one is set, which triggers the first
        // load; every later change reloads from the start.
        searchSharedViewModel.search.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String?) {
                getFollowing(true)
            }
        })
    }

    /**
     * A blank or null search becomes a null query, so "  " means no filter. Pagination calls this
     * with clear false after raising currentPage; every other caller passes true.
     */
    private fun getFollowing(clear: Boolean) {
        viewModel.getFollowing(
            clear,
            query = searchSharedViewModel.search.value?.takeIf { it.isNotBlank() }
        )
    }

    private fun setupLiveData() {

        // Null lists are ignored. An empty list shows the empty state, whose text depends on
        // whether a search is active.
        viewModel.followingLiveData.observe(viewLifecycleOwner, object : Observer<List<FollowingUser>?> {
            override fun onChanged(list: List<FollowingUser>?) {
                if (list != null) {
                    followingAdapter.submitList(list)
                    if (list.isEmpty()) {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_empty_feed).visible()
                        // For example, an empty search shows the people-you-follow title with its
                        // description. A search like "ann" with no results shows no-data-found and
                        // hides the description.
                        if (searchSharedViewModel.search.value.isNullOrBlank()) {
                            requireView().findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.biso_people_you_follow)
                            requireView().findViewById<TextView>(R.id.tv_empty_feed_description)?.visible()
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.no_data_found)
                            requireView().findViewById<TextView>(R.id.tv_empty_feed_description)?.gone()
                        }
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.cl_empty_feed)?.gone()
                    }
                }
            }
        })
        // Suggestions are replaced only when non-null, and this list has no empty state.
        viewModel.suggestedContactsLiveData.observe(viewLifecycleOwner, object : Observer<List<User>?> {
            override fun onChanged(list: List<User>?) {
                if (list != null) {
                    suggestedContacts.submitList(list)
                }
            }
        })

        // Follow changes made elsewhere under the "MYCONTACTS" key reload the first page;
        // "FOLLOWERS" below is handled the same way.
        GlobalEventController.getGlobalEvent("MYCONTACTS").observe(
            viewLifecycleOwner,
            EventObserver {
                when (it) {
                    ContactsFragment.Events.GLOBAL_FOLLOW, ContactsFragment.Events.GLOBAL_UNFOLLOW -> {
                        getFollowing(true)
                    }
                }
            }
        )

        GlobalEventController.getGlobalEvent("FOLLOWERS").observe(
            viewLifecycleOwner,
            EventObserver {
                when (it) {
                    ContactsFragment.Events.GLOBAL_FOLLOW, ContactsFragment.Events.GLOBAL_UNFOLLOW -> {
                        getFollowing(true)
                    }
                }
            }
        )
        // Any emission reloads, whether it carries true or false.
        searchSharedViewModel.refreshFollowing.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean?) {
                getFollowing(clear = true)
            }
        })
    }

    // Loads the next page once the list is scrolled close to its end.
    private fun setPagination(recyclerView: RecyclerView) {
        // The non-null assertions and the cast below require the LinearLayoutManager set in
        // setupFollowingRecycler.
        val visibleItemCount: Int? = recyclerView.layoutManager?.childCount
        val totalItemCount: Int? = recyclerView.layoutManager?.itemCount
        val firstVisibleItemPosition =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Skips the check while a request is running, so repeated scroll callbacks cannot start
        // duplicate page loads.
        if (viewModel.isLoading.not()) {
            // For example, with 5 visible rows starting at position 12 and a BEFORE_LOAD of 3, 20
            // >= a total of 20 triggers a load. A load also needs a non-empty list (position not
            // -1), a first page filled to PER_PAGE_RECIPIENT, and fewer items than totalContacts.
            if ((visibleItemCount!! + firstVisibleItemPosition + viewModel.BEFORE_LOAD) >= totalItemCount!!
                && firstVisibleItemPosition >= 0
                && followingAdapter.itemCount >= viewModel.PER_PAGE_RECIPIENT
                && followingAdapter.itemCount < viewModel.totalContacts
            ) {
                // The page is raised before the request, so getFollowing with clear false asks for
                // the next page.
                viewModel.currentPage++
                getFollowing(clear = false)
            }
        }
    }

    /**
     * Fires on every scroll and layout change; the isLoading and count checks keep repeated calls
     * harmless.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            setPagination(recyclerView)
        }
    }

    /**
     * Only the following list gets the paging scroll listener. It is added to each newly created
     * RecyclerView, so one view never holds it twice.
     */
    private fun setupFollowingRecycler() {
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_following_contacts).adapter = followingAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_following_contacts).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.rv_following_contacts).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_following_contacts).addOnScrollListener(scrollListener)
    }

    /**
     * Unlike the following list, this list has no scroll listener, so suggestions are not paged
     * here.
     */
    private fun setupSuggestedContactsRecycler() {
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_suggested).adapter = suggestedContacts
        requireView().findViewById<RecyclerView>(R.id.rv_suggested).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_suggested).itemAnimator = DefaultItemAnimator()
    }
}
