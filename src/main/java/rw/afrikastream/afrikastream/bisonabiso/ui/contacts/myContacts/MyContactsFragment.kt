/*
 * Shows the user's contacts in a swipe-to-refresh list, with invited contacts first and the rest
 * under an invite header. The list reloads from MyContactsViewModel when the shared search text
 * changes, when the user pulls to refresh, or when a follow or unfollow event arrives on the
 * "FOLLOWING" or "FOLLOWERS" channel. Adapter clicks lead to follow, a confirmed unfollow, a
 * share-sheet invite or a profile. An avatar with no user id is sent to the view model for
 * processing, and the answer comes back through onEvent, which opens the resolved profile or falls
 * back to an invite. An empty result shows one of two placeholders, depending on whether a search
 * is active.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import kotlinx.android.synthetic.main.fragment_my_contacts.view.*
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactItem
import rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.ContactsFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.ContactsSearchSharedViewModel
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.adapter.MyContactInviteHeader
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.adapter.MyContactsAdapter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AppThemeUtility

class MyContactsFragment : BaseFragment<MyContactsViewModel, MyContactsFragment.Events>() {
    private val myContactsAdapter: MyContactsAdapter = MyContactsAdapter()

    private val viewModelDelegate = viewModels<MyContactsViewModel> {
        InjectorUtils.provideMyContactsViewModelFactory(
            requireContext()
        )
    }

    override val viewModel: MyContactsViewModel
        get() = viewModelDelegate.value

    private val searchSharedViewModelDelegate = activityViewModels<ContactsSearchSharedViewModel> {
        InjectorUtils.provideContactsViewModelFactory()
    }

    private val searchSharedViewModel
        get() = searchSharedViewModelDelegate.value

    // Invited contacts first, then a header followed by the contacts not yet invited
    private fun convertToMyContacts(contacts: List<Contact>): List<ContactItem> {
        val allContacts = mutableListOf<ContactItem>()

        // The two filters split on `== true` and `!= true`, so a contact whose is_invited is null
        // counts as uninvited, and each contact lands in exactly one group.
        val invited = contacts.filter { it.is_invited == true }
        allContacts.addAll(invited)

        val uninvited = contacts.filter { it.is_invited != true }
        // The header is added only when something follows it. For example, 2 invited and 0
        // uninvited give a two-item list with no header, and an empty input gives an empty list,
        // which then brings up a placeholder.
        if (uninvited.isNotEmpty()) {
            allContacts.add(MyContactInviteHeader())
            allContacts.addAll(uninvited)
        }


        return allContacts
    }

    private fun getContacts() {
        // Blank search text is sent as null, so "  " becomes null, while non-blank text is passed
        // as typed, without trimming.
        viewModel.getContacts(searchSharedViewModel.search.value?.ifBlank { null })
    }

    private fun setupLiveData() {
        viewModel.contactsLiveData.observe(viewLifecycleOwner, Observer {
            // The refresh spinner is stopped on every emission, including a null one, so a
            // pull-to-refresh never stays spinning once a result arrives.
            if (requireView().swipe_refresh_layout.isRefreshing) {
                requireView().swipe_refresh_layout.isRefreshing = false
            }
            // A null emission leaves the current list and both placeholders as they were.
            if (it != null) {
                val allContacts = convertToMyContacts(it)
                myContactsAdapter.submitList(allContacts)
                if (allContacts.isEmpty()) {
                    // A null search value counts as blank, so an empty list with no search shows
                    // the empty-feed placeholder rather than the no-results one.
                    val isSearchBlank = searchSharedViewModel.search.value?.isBlank() ?: true
                    if (isSearchBlank) {
                        requireView().cl_empty_feed?.visible()
                        requireView().cl_empty_search?.gone()
                    } else {
                        requireView().cl_empty_feed?.gone()
                        requireView().cl_empty_search?.visible()
                    }
                } else {
                    requireView().cl_empty_feed?.gone()
                    requireView().cl_empty_search?.gone()
                }
            }
        })

        // Both global channels use the same filter. Any event other than follow or unfollow is
        // ignored, and a matching one reloads with the current search text.
        GlobalEventController.getGlobalEvent("FOLLOWING").observe(viewLifecycleOwner,
            EventObserver { event ->
                if (event == ContactsFragment.Events.GLOBAL_FOLLOW || event == ContactsFragment.Events.GLOBAL_UNFOLLOW) {
                    getContacts()
                }
            })

        GlobalEventController.getGlobalEvent("FOLLOWERS").observe(viewLifecycleOwner,
            EventObserver { event ->
                if (event == ContactsFragment.Events.GLOBAL_FOLLOW || event == ContactsFragment.Events.GLOBAL_UNFOLLOW) {
                    getContacts()
                }
            })

        // LiveData delivers an already set value to a newly registered observer once the view is
        // started, so this also triggers a load when the view is created, in addition to later
        // search changes.
        searchSharedViewModel.search.observe(viewLifecycleOwner, Observer {
            getContacts()
        })
    }

    private fun setupMyContactsRecycler() {
        val layoutManager = LinearLayoutManager(context)
        // The adapter belongs to the fragment and outlives each view, which is why onDestroyView
        // detaches it again.
        requireView().rv_my_contacts.adapter = myContactsAdapter
        requireView().rv_my_contacts.itemAnimator = DefaultItemAnimator()
        requireView().rv_my_contacts.layoutManager = layoutManager
    }


    /**
     * The unfollow request is sent only from the positive button. A missing full_name is shown as
     * an empty string in the message.
     */
    private fun showUnfollowConfirmationDialog(contact: Contact) {
        MaterialDialog.Builder(requireContext())
            .theme(if (AppThemeUtility.isDarkTheme) Theme.DARK else Theme.LIGHT)
            .typeface(
                requireContext().getFont(R.font.mtnbrightersans_regular),
                requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .content(getString(R.string.unfollow_confirmation_msg, contact.full_name ?: ""))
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

    /**
     * onItemClick is left empty, so tapping a row outside its buttons does nothing.
     */
    private val myContactsListener = object : MyContactsAdapter.MyContactsInvitedListener {
        override fun onItemClick(contact: ContactItem) {
        }

        override fun onInviteClick(contact: Contact) {
            inviteContact(contact)
        }

        override fun onFollowClick(contact: Contact) {
            viewModel.followUser(contact)
        }

        override fun onUnFollowClick(contact: Contact) {
            showUnfollowConfirmationDialog(contact)
        }

        override fun onAvatarClick(contact: Contact) {
            // The profile opens only when the contact already has a user id, which is converted
            // with toInt.
            contact.contact_user_id?.toInt()?.let {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalOtherProfileFragment(
                        it
                    )
                )
            }

            // A contact with no user id that hasn't been processed yet (null processed counts as
            // not processed) is handed to the view model. Its result comes back as CONTACT_SUCCESS
            // or CONTACT_ERROR in onEvent.
            if (contact.contact_user_id == null && contact.processed != true) {
                viewModel.processUser(contact)
            }
        }
    }

    /**
     * Builds a plain-text share intent with the app name and a store link, shown through a chooser
     * titled "Invite".
     */
    private fun inviteContact(contact: Contact) {
        val invite = Intent()
        invite.setAction(Intent.ACTION_SEND)
        invite.type = "text/plain"
        invite.putExtra(
            Intent.EXTRA_TEXT,
            "${getString(R.string.app_name)}. ${"https://play.google.com/store/apps/details?id=com.afrikastream.mtnrw"}"
        )

        startActivity(Intent.createChooser(invite, "Invite"))
    }

    enum class Events {
        CONTACT_SUCCESS,
        CONTACT_ERROR
    }

    override fun onEvent(event: Events) {
        when (event) {
            // The user id is read from the view model when the event arrives. If processedUser or
            // its userId is null, nothing happens.
            Events.CONTACT_SUCCESS -> viewModel.processedUser?.userId?.let {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalOtherProfileFragment(
                        it.toInt()
                    )
                )
            }

            // When processing fails, the contact the view model kept is offered as an invite
            // instead.
            Events.CONTACT_ERROR -> viewModel.proccessedContact?.let { inviteContact(it) }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is set in onCreate, before any view exists, because the adapter lives as
        // long as the fragment and is reused across recreated views.
        myContactsAdapter.listener = myContactsListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_contacts, container, false)
    }

    override fun onDestroyView() {
        // The adapter is cleared before super so that the recycler view of the destroyed view
        // stops referencing the adapter the fragment keeps.
        view?.rv_my_contacts?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMyContactsRecycler()
        // setupLiveData observes with viewLifecycleOwner, so it must run here after the view
        // exists, and setupMyContactsRecycler runs first so the adapter is attached before any
        // list arrives.
        setupLiveData()

        val color = ContextCompat.getColor(requireContext(), R.color.mtn_light)
        val progressColor = ContextCompat.getColor(requireContext(), R.color.font_black_1)

        // The dark progressColor fills the spinner's background circle, while the spinner itself
        // cycles through the light colour and yellow.
        requireView().swipe_refresh_layout.setProgressBackgroundColorSchemeColor(progressColor)
        requireView().swipe_refresh_layout.setColorSchemeColors(
            color,
            Color.YELLOW,
            color
        )
        // A pull reloads with the current search text. The spinner is cleared when the list
        // LiveData emits or when setLoading(false) is called.
        requireView().swipe_refresh_layout.setOnRefreshListener {
            getContacts()
        }

    }

    /**
     * Only the hide case is handled. The swipe layout shows its own spinner when pulled, so a call
     * with show set to true changes nothing.
     */
    override fun setLoading(show: Boolean) {
        if (!show) {
            if (requireView().swipe_refresh_layout.isRefreshing)
                requireView().swipe_refresh_layout.isRefreshing = false
        }
    }

}
