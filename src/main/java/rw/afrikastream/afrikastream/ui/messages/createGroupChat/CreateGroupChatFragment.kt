/*
 * Lets the user pick contacts for a new group chat and then move on to the avatar step. Contacts
 * are loaded only once READ_CONTACTS is available, by starting ContactWatchService. The visible
 * list comes from the view model: search text goes into viewModel.search, its observer calls
 * getChatContacts, and contactsLiveData is reshaped by convertToMyContacts into the main adapter.
 * Selection toggles from either list go through viewModel.updateContact, and selectedUsersLiveData
 * drives the horizontal strip and the Next button. onCreate must hand the activity-scoped list to
 * the view model before onViewCreated subscribes to it.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChat

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ContactWatchService
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactItem
import rw.afrikastream.afrikastream.bisonabiso.internal.afterTextChanged
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.adapter.MyContactInviteHeader
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.ui.messages.MessagesSharedViewModel
import rw.afrikastream.afrikastream.ui.messages.createGroupChat.adapter.CreateGroupChatAdapter
import rw.afrikastream.afrikastream.ui.messages.createGroupChat.adapter.SelectedContactsAdapter

class CreateGroupChatFragment : BaseFragment<CreateGroupChatViewModel, CreateGroupChatFragment.Events>() {

    /**
     * Delivered to onEvent after processUser runs: CONTACT_SUCCESS opens the processed user's
     * profile, and CONTACT_ERROR falls back to sharing an invite.
     */
    enum class Events { CONTACT_SUCCESS, CONTACT_ERROR }

    override val viewModel: CreateGroupChatViewModel by viewModels {
        InjectorUtils.provideCreateGroupChatViewModelFactory(requireContext())
    }

    /**
     * Scoped to the activity, so the selected users it holds outlive this fragment when it
     * navigates to the avatar step.
     */
    private val messagesSharedViewModel: MessagesSharedViewModel by activityViewModels()

    private var layoutManager: LinearLayoutManager? = null
    /**
     * Despite its name, this is built as a horizontal LinearLayoutManager in
     * setupSelectedUsersRecycler.
     */
    private var flexboxLayoutManager: LinearLayoutManager? = null

    private val createChatAdapter: CreateGroupChatAdapter = CreateGroupChatAdapter()
    private val selectedUsersAdapter = SelectedContactsAdapter()

    /**
     * Each callback checks that the item is a Contact, so non-contact rows such as the invite
     * header are ignored.
     */
    private val createChatListener = object : CreateGroupChatAdapter.CreateChatListener {
        override fun onAvatarClick(contact: ContactItem) {
            onItemClick(contact)
        }

        // Hands the contact to processUser; its outcome comes back later through onEvent, not as a
        // return value.
        override fun onLoadingClick(contact: ContactItem) {
            if (contact is Contact)
                viewModel.processUser(contact)
        }

        override fun onInviteClick(contact: ContactItem) {
            if (contact is Contact)
                inviteContact(contact)
        }

        override fun onItemClick(contact: ContactItem) {}

        override fun onSelectClick(contact: ContactItem, selected: Boolean) {
            if (contact is Contact)
                viewModel.updateContact(contact, selected)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_group_chat, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared list is cleared on every creation, so a selection left from an earlier visit
        // does not carry over. The view model then shares that same LiveData instance, and
        // subscribeToLiveData observes it through the view model.
        messagesSharedViewModel.selectedCreateGroupChatUsersLiveData.value = null
        viewModel.selectedUsersLiveData = messagesSharedViewModel.selectedCreateGroupChatUsersLiveData

        createChatAdapter.listener = createChatListener
        selectedUsersAdapter.listener = object : SelectedContactsAdapter.SelectedContactsListener {
            override fun onItemClick(contact: Contact) {
                unselectUser(contact)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(null, true)
        setToolbarTitle(R.string.txt_new_grop_chat)

        setupSearch()
        setupCreateChatRecycler()
        setupSelectedUsersRecycler()

        bindUI()
        subscribeToLiveData()
    }

    private fun setupSearch() {
        // postValue applies the text later on the main thread; the search observer in
        // subscribeToLiveData then reloads the contacts.
        requireView().findViewById<EditText>(R.id.search_view)?.afterTextChanged { text ->
            viewModel.search.postValue(text)
        }
    }

    private fun setupCreateChatRecycler() {
        layoutManager = LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.rv_users).apply {
            adapter = createChatAdapter
            (this@CreateGroupChatFragment.layoutManager)?.let {
                layoutManager = it
            }
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun setupSelectedUsersRecycler() {
        flexboxLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.rv_selected_users).apply {
            adapter = selectedUsersAdapter
            (this@CreateGroupChatFragment.flexboxLayoutManager)?.let {
                layoutManager = it
            }
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun bindUI() {
        // Next starts disabled; the selectedUsersLiveData observer enables it once at least one
        // user is selected.
        requireView().findViewById<AppCompatButton>(R.id.tv_next)?.isEnabled = false
        requireView().findViewById<AppCompatButton>(R.id.tv_next)?.setOnClickListener {
            findNavController().navigate(CreateGroupChatFragmentDirections.actionGroupChatAvatar())
        }

        // Below Android M, permissions are granted at install time, so the contact load starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check Permissions Now
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                // ask for permission
                // we need to show user a dialog for displaying why the permission is needed and then ask for the permission...

                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.READ_CONTACTS
                    )
                ) {
                    // show explanation
                    needPermission()
                } else {
                    // just ask for permission
                    ask_permissions()
                }

            } else {
                getContactList()
            }
        } else {
            getContactList()
        }
    }

    private fun ask_permissions() {
        // Request code 1 must match the branch handled in onRequestPermissionsResult.
        requestPermissions(
            arrayOf(Manifest.permission.READ_CONTACTS),
            1
        )
    }

    private fun subscribeToLiveData() {
        // Each emission rebuilds the whole list, so the invite ordering is reapplied on every
        // update.
        viewModel.contactsLiveData.observe(viewLifecycleOwner, object : Observer<List<Contact>?> {
            override fun onChanged(contacts: List<Contact>?) {
                if (contacts != null) {

                    val contactItems = convertToMyContacts(contacts)

                    val selectedContacts = ArrayList<Contact>()

                    contacts.forEach {
                        if (it.selected) {
                            selectedContacts.add(it)
                        }
                    }


                    // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible, and a null layoutManager yields null, so both give false. The list
                    // is scrolled back only when item 0 was fully visible; if item 5 was first, it
                    // stays put.
                    val scrollToTop = layoutManager?.findFirstCompletelyVisibleItemPosition().let { it == 0 }

                    createChatAdapter.submitList(contactItems)

                    // keep the list at the top if it was there before the update
                    if (scrollToTop) {
                        // The 200 ms delay gives the submitted list time to be applied before
                        // scrolling. view? skips the scroll if the view was destroyed meanwhile.
                        Handler().postDelayed({
                            view?.findViewById<RecyclerView>(R.id.rv_users)
                                ?.apply {
                                    smoothScrollToPosition(0)
                                }
                        }, 200)
                    }
                }
            }
        })

        // Every change to the search value, including cleared text, reloads the contact list.
        viewModel.search.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(search: String?) {
                getContacts()
            }
        })

        viewModel.selectedUsersLiveData.observe(
            viewLifecycleOwner,
            Observer { selectedUserList ->
                if (selectedUserList != null)
                    selectedUsersAdapter.submitList(selectedUserList)

                // A null or empty list disables Next; for example, removing the last chip in the
                // strip disables the button again.
                requireView().findViewById<AppCompatButton>(R.id.tv_next)?.isEnabled =
                    !(selectedUserList == null || selectedUserList.isEmpty())
            })
    }

    /**
     * Shown when the permission needs explaining or cannot be requested again. The positive button
     * opens this app's system settings page, where the user can grant access by hand.
     */
    private fun needPermission() {

        val regularFont = getFont(requireContext(), R.font.mtnbrightersans_regular)
        val boldFont = getFont(requireContext(), R.font.mtnbrightersans_bold)

        MaterialDialog.Builder(requireContext())
            .typeface(regularFont, boldFont)
            .content(getString(R.string.read_contacts_permission_msg))
            .positiveText(getString(R.string.yes))
            .negativeText(getString(R.string.cancel))
            .onPositive { _, _ ->
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
                        "package:" + requireContext().packageName
                    )
                )
                startActivity(intent)
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 1, from ask_permissions, is handled.
        when (requestCode) {
            1 -> {

                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // permission was granted, yay! Do the
                    // contacts-related task you need to do.

                    getContactList()
                } else {
                    // check if the user has previously denied permission and note `Never Ask Again`
                    // we just show a never ask again screen
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.READ_CONTACTS
                        )
                    ) {
                        // reask for permission
                        ask_permissions()
                    } else {
                        // send user to settings
                        needPermission()
                    }
                }
                return
            }

            else -> {

                // Ignore all other requests.

            }
        }
    }

    /**
     * Only starts ContactWatchService and returns; nothing here waits for or reads a result from
     * it.
     */
    private fun getContactList() {
        val contactServiceIntent = Intent(requireContext(), ContactWatchService::class.java)
        requireActivity().startService(contactServiceIntent)
    }

    /**
     * A blank query is passed as null, so "  " asks for all contacts while "ann" is passed
     * unchanged.
     */
    private fun getContacts() {
        val search = viewModel.search.value?.let {
            if (it.isBlank()) null else it
        }
        viewModel.getChatContacts(search)
    }

    /**
     * Contacts with is_invited == true come first, then a MyContactInviteHeader and the rest;
     * filter keeps each group's original order. A null is_invited counts as not invited. Example:
     * [A(true), B(null), C(false)] gives [A, header, B, C]; if every contact is invited, no header
     * is added.
     */
    private fun convertToMyContacts(contacts: List<Contact>): List<ContactItem> {
        val contactItems = ArrayList<ContactItem>()

        val inviteContacts = contacts.filter { it.is_invited == true }
        contactItems.addAll(inviteContacts)

        val notInviteContacts = contacts.filter { it.is_invited != true }
        if (notInviteContacts.isNotEmpty()) {
            contactItems.add(MyContactInviteHeader())
            contactItems.addAll(notInviteContacts)
        }

        return contactItems
    }

    /**
     * The shared text is the app name plus a store link; it is wrapped in a chooser so the user
     * picks the sending app.
     */
    private fun inviteContact(contact: Contact) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.app_name) + ". https://play.google.com/store/apps/details?id=com.example.app"
            )
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, "Invite")
        startActivity(shareIntent)
    }

    /**
     * Goes through the same updateContact path as unchecking in the main list, so both lists
     * update from the view model's state.
     */
    private fun unselectUser(contact: Contact) {
        viewModel.updateContact(contact, false)
    }

    override fun onEvent(event: Events) {
        when (event) {
            Events.CONTACT_SUCCESS -> {
                // Yields null when there is no processed user or no id, in which case no
                // navigation happens.
                val userId = viewModel.processedUser?.userId?.toInt()

                if (userId != null) {
                    val action = NavGraphDirections.actionGlobalOtherProfileFragment(userId)
                    findNavController().navigate(action)
                }

            }

            Events.CONTACT_ERROR -> {
                // On failure, the contact that was being processed is offered an invite instead.
                viewModel.proccessedContact?.let {
                    inviteContact(it)
                }
            }
        }
    }
}
