/*
 * Shows the signed-in user's chat rooms as a paged, searchable list, and lets the user open a
 * room, a member's profile or the create-chat screen. onCreate sets the user id on the view model
 * and adapter, clears shared navigation state and binds ChatService. onCreateView may redirect
 * straight to a room, and onViewCreated builds the toolbar, loads chats and starts observing the
 * paged list. Search text reaches the view model as a LIKE pattern, and the room id in
 * MessagesSharedViewModel picks the scroll target after each list submit. The service connection
 * registers this fragment as a listener; onResume and onPause switch the service's
 * active-chat-list flag and online pinging.
 */
package rw.afrikastream.afrikastream.ui.messages.chatsList

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.miguelcatalan.materialsearchview.MaterialSearchView
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomWithMembers
import rw.afrikastream.afrikastream.repository.database.model.chat.UserEntity
import rw.afrikastream.afrikastream.services.ChatService
import rw.afrikastream.afrikastream.ui.messages.MessagesSharedViewModel
import rw.afrikastream.afrikastream.ui.messages.chatsList.adapter.ChatsListPagedAdapter

class ChatsListFragment : BaseFragment<ChatsListViewModel, ChatsListFragment.Events>(), ChatService.EventListener {
    /**
     * Has no constants, so this fragment sends no events through the base class.
     */
    enum class Events {
    }

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected, so every call on it goes
     * through a safe call.
     */
    private var chatService: ChatService? = null
    private var isBound = false

    private val chatsListPagedAdapter = ChatsListPagedAdapter()
    /**
     * Set back to true on each setupRecycler, so the first submit after the view is built keeps
     * the pending room id and later submits clear it.
     */
    @Volatile
    private var firstUpdate = true

    private val args: ChatsListFragmentArgs by navArgs()
    /**
     * Makes the redirect from navigation args happen once per fragment instance, so returning from
     * the room and rebuilding the view does not open it again.
     */
    private var navHandled = false
    override val viewModel: ChatsListViewModel by viewModels {
        InjectorUtils.provideChatListViewModelFactory(requireContext())
    }
    private val messagesSharedViewModel: MessagesSharedViewModel by activityViewModels()

    private fun bindUI() {
        requireView().findViewById<MaterialButton>(R.id.btn_create_dialog)?.setThrottleOnClickListener {
            findNavController().navigate(NavGraphDirections.actionGlobalCreateChat())
        }
        requireView().findViewById<View>(R.id.empty_layout).gone()
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.chats_list).adapter = chatsListPagedAdapter
        requireView().findViewById<RecyclerView>(R.id.chats_list).layoutManager = LinearLayoutManager(context)

        firstUpdate = true
        viewModel.pagedList.observe(viewLifecycleOwner, object : Observer<PagedList<RoomWithMembers>> {
            override fun onChanged(t: PagedList<RoomWithMembers>?) {
                if (t.isNullOrEmpty()) {
                    requireView().findViewById<View>(R.id.empty_layout)?.visible()
                } else {
                    requireView().findViewById<View>(R.id.empty_layout)?.gone()
                }
                // The callback runs after the diff is committed, so getRoomIndex searches the new
                // list. Example: if updateRoomId is 7 and room 7 is at index 3, the list scrolls
                // to 3; the first callback keeps 7, and a later one clears it.
                chatsListPagedAdapter.submitList(t) {
                    // Scroll to the room that was last updated, if it is in the list
                    messagesSharedViewModel.updateRoomId.value?.let { roomId ->
                        val position = chatsListPagedAdapter.getRoomIndex(roomId)
                        if (position >= 0) {
                            requireView().findViewById<RecyclerView>(R.id.chats_list)?.scrollToPosition(position)
                        }
                    }
                    if (!firstUpdate) {
                        messagesSharedViewModel.updateRoomId.value = null
                    }
                    firstUpdate = false
                }
            }
        })
    }

    /**
     * After the base class inflates the menu, hooks the search view to that menu and handles menu
     * clicks here.
     */
    override fun setupToolbar(menuRes: Int?, animated: Boolean) {
        super.setupToolbar(menuRes, animated)
        val menu = getToolbarDelegate()?.menu
        setupSearch(menu)
        setToolbarTitle(R.string.txt_messages)
        with(requireView().findViewById<Toolbar>(R.id.toolbar)) {
            setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    when (item?.itemId) {
                        R.id.addDialog -> {
                            findNavController().navigate(NavGraphDirections.actionGlobalCreateChat())
                            return true
                        }
                        // The click is consumed here because the search view, linked to this item
                        // in setupSearch, opens itself.
                        R.id.search -> {
                            return true
                        }
                        else -> return false
                    }
                }
            })
        }
    }

    private fun setupSearch(menu: Menu?) {
        val item = menu?.findItem(R.id.search)
        // Hidden at first; the listener below switches visibility as the search view opens and
        // closes.
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.visibility = View.GONE
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setMenuItem(item)
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
            override fun onSearchViewClosed() {
                requireView().findViewById<MaterialSearchView>(R.id.search_view)?.visibility = View.GONE
            }

            override fun onSearchViewShown() {
                requireView().findViewById<MaterialSearchView>(R.id.search_view)?.visibility = View.VISIBLE
            }
        })
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            // A non-null query only hides the keyboard and is consumed; filtering already happened
            // in onQueryTextChange.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null) {
                    requireView().findViewById<MaterialSearchView>(R.id.search_view)?.hideKeyboard(requireView().findViewById(R.id.search_view))
                    return true
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Wrapped in wildcards for a LIKE search; blank clears the filter
                val text = if (newText.isNullOrBlank()) "" else "%$newText%"
                // postValue hands the value to the main thread, so the filter updates with a short
                // delay. Example: "ana" becomes "%ana%".
                viewModel.searchLiveData.postValue(text)
                return false
            }
        })
        requireView().findViewById<MaterialSearchView>(R.id.search_view).setVoiceSearch(false)
    }

    private val chatsListListener = object : ChatsListPagedAdapter.ChatsListListener {
        override fun onAvatarClick(contact: RoomWithMembers) {
            // Nothing happens if getMember finds no member or the member has no user id.
            viewModel.getMember(contact)?.roomMember?.userId?.let {
                findNavController().navigate(NavGraphDirections.actionGlobalOtherProfileFragment(it))
            }
        }

        override fun onItemClick(contact: RoomWithMembers) {
            // Opens the room using its id and group flag.
            findNavController().navigate(ChatsListFragmentDirections.actionChatsListToMessages(contact.roomEntity.id, contact.roomEntity.isGroup))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = User.get()
        viewModel.myId = user.id
        chatsListPagedAdapter.setListener(chatsListListener)
        chatsListPagedAdapter.setMyId(viewModel.myId)
        // Clears values left by an earlier visit, so a stale room does not cause an unwanted
        // redirect or scroll.
        messagesSharedViewModel.createdRoom.value = null
        messagesSharedViewModel.updateRoomId.value = null
        // Binding here and unbinding in onDestroy tie the service connection to the fragment's
        // lifetime, not to its view.
        Intent(context, ChatService::class.java).also { intent ->
            getActivity()?.bindService(intent, chatServiceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Redirects only when both the message id and the room id are non-zero.
        if (args.messageId != 0 && args.roomId != 0 && !navHandled) {
            navHandled = true
            findNavController().navigate(ChatsListFragmentDirections.actionChatsListToMessages(args.roomId, args.isGroup))

        }
        // A room created on the create-chat screen is opened on return; clearing it through
        // postValue takes effect later, on the main thread.
        messagesSharedViewModel.createdRoom.value?.let { room ->
            findNavController().navigate(ChatsListFragmentDirections.actionChatsListToMessages(room.id, room.isGroup))
            messagesSharedViewModel.createdRoom.postValue(null)
        }
        return inflater.inflate(R.layout.fragment_chats_list, container, false)
    }

    override fun onDestroy() {
        // The listener is removed before unbinding, so the service stops calling into a destroyed
        // fragment.
        chatService?.removeEventListener(this)
        getActivity()?.unbindService(chatServiceConnection)
        super.onDestroy()
    }

    override fun onPause() {
        // Reverses what onResume does, so the service treats the list as active only while it is
        // on screen.
        viewModel.cancelPingOnline()
        chatService?.setActiveChatList(false)
        super.onPause()
    }

    private val chatServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast works only when the service returns a ChatService.ChatBinder, which is the
            // case for a bind within the same process.
            val binder = service as ChatService.ChatBinder
            chatService = binder.getService()
            chatService?.setActiveChatList(true)
            chatService?.addEventListener(this@ChatsListFragment)
            isBound = true
        }

        // Android calls this only when the service connection is lost unexpectedly, not on
        // unbindService.
        override fun onServiceDisconnected(arg0: ComponentName) {
            isBound = false
            chatService?.setActiveChatList(false)
            chatService?.removeEventListener(this@ChatsListFragment)
            chatService = null
        }
    }

    override fun onResume() {
        super.onResume()
        (getActivity() as? Home)?.let { activity ->
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)?.visible()
        }
        // On the first resume the service may not be bound yet; onServiceConnected then sets the
        // flag itself.
        chatService?.setActiveChatList(true)
        viewModel.pingOnline()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up after the view exists, because it finds the toolbar and search
        // view in it; chats are requested before the paged list is observed.
        setupToolbar(R.menu.menu_chats_list, false)
        bindUI()
        viewModel.getChats()
        setupRecycler()
    }

    override fun onPingIsTyping(roomId: Int, validUntilUTC: Long, user: UserEntity?) {

    }

    override fun onPingOnline(userId: Int, userStatuses: MutableMap<Int, Boolean>) {

    }

    override fun onPingOffline(userId: Int, userStatuses: MutableMap<Int, Boolean>) {

    }

    /**
     * After the service reconnects, reloads the chats so the list matches the server.
     */
    override fun onReconnect() {
        viewModel.getChats()
    }

    override fun onUploadProgress(attachmentEntity: AttachmentEntity, progress: Int) {

    }
}
