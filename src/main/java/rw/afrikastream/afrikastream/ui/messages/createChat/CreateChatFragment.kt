/*
 * Shows the user's contacts so one can be picked to start a chat. Contacts from
 * viewModel.contactsLiveData are reordered into invited contacts, then an invite header, then
 * everyone else, and handed to CreateChatAdapter. Row taps go through createChatListener to the
 * view model, and the outcomes come back through onEvent as Events values. Typing in the search
 * view posts to viewModel.search, and that observer refetches through getContacts. READ_CONTACTS
 * is checked when the view is built, and once it is granted ContactWatchService is started.
 */
package rw.afrikastream.afrikastream.ui.messages.createChat

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.miguelcatalan.materialsearchview.MaterialSearchView
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ContactWatchService
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactItem
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.adapter.MyContactInviteHeader
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.ui.messages.MessagesSharedViewModel
import rw.afrikastream.afrikastream.ui.messages.createChat.adapter.CreateChatAdapter

class CreateChatFragment : BaseFragment<CreateChatViewModel, CreateChatFragment.Events>() {

    enum class Events {
        CHAT_CREATED,
        CONTACT_SUCCESS,
        CONTACT_ERROR
    }

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult; results with any other code are
         * ignored there.
         */
        const val PERMISSION_REQUEST_CONTACT = 1
    }

    /**
     * The factory needs a Context, so this lazy delegate must first be read while the fragment is
     * attached.
     */
    override val viewModel by viewModels<CreateChatViewModel> {
        InjectorUtils.provideCreateChatViewModelFactory(requireContext())
    }

    /**
     * Activity-scoped, so a room set here is still readable by the messages screen after
     * navigateUp.
     */
    private val messagesSharedViewModel by activityViewModels<MessagesSharedViewModel> {
        ViewModelProvider.NewInstanceFactory()
    }

    private val createChatAdapter = CreateChatAdapter()
    /**
     * Kept so the contacts observer can check scroll position; it stays null until
     * setupCreateChatRecycler runs.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Every callback ignores items that are not a Contact, such as the MyContactInviteHeader row.
     */
    private val createChatListener = object : CreateChatAdapter.CreateChatListener {
        override fun onLoadingClick(contact: ContactItem) {
            if (contact is Contact) {
                // The CONTACT_SUCCESS and CONTACT_ERROR branches of onEvent later read
                // processedUser and proccessedContact.
                viewModel.processUser(contact)
            }
        }

        override fun onItemClick(contact: ContactItem) {
            if (contact is Contact) {
                // Only a true is_invited starts a chat; false or null leaves the tap with no
                // effect, and such contacts use the invite action instead.
                if (contact.is_invited == true) {
                    viewModel.createChat(contact)
                }
            }
        }

        override fun onInviteClick(contact: ContactItem) {
            if (contact is Contact) {
                inviteContact(contact)
            }
        }
        override fun onAvatarClick(contact: ContactItem) {
            onItemClick(contact)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before onViewCreated submits any list, so no rows are bound without a listener.
        createChatAdapter.listener = createChatListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_create_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupToolbar(R.menu.biso_search)
        // The recycler is built before the observers are registered, so layoutManager is set when
        // the first list arrives.
        setupCreateChatRecycler()
        bindUI()
        viewModel.contactsLiveData.observe(viewLifecycleOwner, { contacts ->
            contacts?.let {
                val newContacts = convertToMyContacts(contacts)
                // True only when item 0 is fully visible. A null layoutManager gives false. If the
                // user has scrolled so row 3 is on top, no scroll happens and their place is kept.
                val firstVisible = layoutManager?.let {
                    it.findFirstCompletelyVisibleItemPosition() == 0
                } ?: false
                createChatAdapter.submitList(newContacts)
                if (firstVisible) {
                    // Scroll back to the top once the new list has been laid out
                    Handler().postDelayed({
                        // getView is read again inside the delayed block because the view may be
                        // gone after 200 ms, in which case nothing runs.
                        getView()?.findViewById<RecyclerView>(R.id.rv_users)?.smoothScrollToPosition(0)
                    }, 200)
                }
            }
        })
        // Each search value, posted from onQueryTextChange, triggers a fresh fetch.
        viewModel.search.observe(viewLifecycleOwner, {
            getContacts()
        })
    }

    override fun onEvent(event: Events) {
        when (event) {
            Events.CHAT_CREATED -> {
                // The room is stored before navigating so the previous screen can read it when it
                // returns.
                messagesSharedViewModel.createdRoom.value = viewModel.createdRoom
                findNavController().navigateUp()
            }
            Events.CONTACT_SUCCESS -> {
                // Nothing happens if processedUser or its userId is null.
                viewModel.processedUser?.let {
                    it.userId?.let { id ->
                        findNavController().navigate(NavGraphDirections.actionGlobalOtherProfileFragment(id.toInt()))
                    }
                }
            }
            Events.CONTACT_ERROR -> {
                // When processing fails, the contact gets the same share-sheet invite as the
                // invite button.
                viewModel.proccessedContact?.let {
                    inviteContact(it)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {

        when (requestCode) {
            PERMISSION_REQUEST_CONTACT -> {
                when {
                    // An empty grantResults array counts as a denial. If a rationale may still be
                    // shown, the permission is requested again; otherwise the settings dialog is
                    // offered.
                    grantResults.isEmpty() || grantResults[0] != PermissionChecker.PERMISSION_GRANTED -> when {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.READ_CONTACTS
                        ) -> askPermissions()
                        else -> needPermission()
                    }
                    else -> {
                        getContactList()
                    }
                }
            }
        }

    }

    private fun setupSearch(menu: Menu?) {
        val menuItem = menu?.findItem(R.id.search)
        // The search container starts hidden and is toggled by the shown and closed callbacks
        // below.
        requireView().findViewById<FrameLayout>(R.id.search_view)?.visibility = View.GONE
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setMenuItem(menuItem)

        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
            override fun onSearchViewShown() {
                requireView().findViewById<FrameLayout>(R.id.search_view)?.visibility = View.VISIBLE
            }

            override fun onSearchViewClosed() {
                requireView().findViewById<FrameLayout>(R.id.search_view)?.visibility = View.GONE
            }

        })
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A non-null submit only hides the keyboard and consumes the event, since
                // filtering already happened as the text changed; a null query returns false.
                query?.let {
                    requireView().findViewById<MaterialSearchView>(R.id.search_view)?.hideKeyboard(requireView().findViewById(R.id.search_view))
                    return true
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // postValue delivers the text on the main thread later, and the search observer
                // then calls getContacts. Returning false leaves default handling to the view.
                viewModel.search.postValue(newText)
                return false
            }

        })
        requireView().findViewById<MaterialSearchView>(R.id.search_view).setVoiceSearch(false)
    }

    /**
     * Keeps each group in its input order. For [A invited, B null, C invited] the result is [A, C,
     * header, B]. The header is omitted when every contact is invited.
     */
    private fun convertToMyContacts(contacts: List<Contact>): MutableList<ContactItem> {
        val newContacts = mutableListOf<ContactItem>()
        val userContacts = contacts.filter {
            it.is_invited == true
        }.toMutableList()
        newContacts.addAll(userContacts)
        val nonUserContacts = contacts.filter {
            it.is_invited != true
        }
        if (nonUserContacts.isNotEmpty()) {
            newContacts.add(MyContactInviteHeader())
            newContacts.addAll(nonUserContacts)
        }
        return newContacts
    }

    private fun getContacts() {
        // Blank text such as "  " is sent as null rather than as an empty filter.
        viewModel.getChatContacts(viewModel.search.value?.ifBlank { null })
    }

    private fun bindUI() {
        requireView().findViewById<ConstraintLayout>(R.id.cl_create_group_chat)?.setThrottleOnClickListener {
            findNavController().navigate(R.id.action_fragment_create_chat_to_createGroupChatFragment)
        }
        // Below API 23 the permission is granted at install, so the service starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) != PERMISSION_GRANTED
        ) {
            // A prior denial leads to the settings dialog, while a first request shows the system
            // prompt.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.READ_CONTACTS
                )
            ) {
                needPermission()
            } else {
                askPermissions()
            }
        } else {
            getContactList()
        }

    }

    /**
     * Returns nothing itself; the list on screen arrives through contactsLiveData.
     */
    private fun getContactList() {
        val intent = Intent(
            requireContext(),
            ContactWatchService::class.java
        )
        requireActivity().startService(intent)
    }

    private fun askPermissions() {
        // The fragment's own requestPermissions is used so the result reaches this fragment's
        // onRequestPermissionsResult.
        requestPermissions(
            arrayOf(Manifest.permission.READ_CONTACTS),
            PERMISSION_REQUEST_CONTACT
        )
    }

    private fun needPermission() {
        // The positive button opens this app's system settings page. Nothing re-checks the
        // permission on return, so contacts load only on a later pass through bindUI.
        MaterialDialog.Builder(requireContext())
            .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
            .content(getString(R.string.read_contacts_permission_msg))
            .positiveText(getString(R.string.yes))
            .negativeText(getString(R.string.cancel))
            .onPositive { _, _ ->
                startActivity(
                        Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + requireContext().packageName)
                        )
                )
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Opens a chooser with a plain-text message made of the app name and a store link.
     */
    private fun inviteContact(contact: Contact) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + ". https://play.google.com/store/apps/details?id=com.example.app")
        startActivity(Intent.createChooser(intent, "Invite"))

    }

    override fun setupToolbar(menuId: Int?, withAnimation: Boolean) {
        // super runs first so the toolbar menu exists before setupSearch looks up the search item.
        super.setupToolbar(menuId, withAnimation)
        setupSearch(getToolbarDelegate()?.menu)

        setToolbarTitle(R.string.txt_new_dialog)

        // Clicks on the search item are consumed here. Other items return false so they are not
        // marked as handled.
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.search -> {
                    return@setOnMenuItemClickListener true
                }
                else -> {
                    return@setOnMenuItemClickListener false

                }
            }
        }
    }

    private fun setupCreateChatRecycler() {
        // Stored in the field so the contacts observer can read the first visible position.
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_users)?.adapter = this@CreateChatFragment.createChatAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_users)?.layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_users)?.itemAnimator = DefaultItemAnimator()
    }
}
