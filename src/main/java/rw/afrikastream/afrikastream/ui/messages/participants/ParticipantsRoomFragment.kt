/*
 * Shows the members of one chat room and whether each is online, and opens a profile when an
 * avatar is tapped. The room and its members come from the view model's LiveData. Online flags
 * come from the bound ChatService, which this fragment binds in onCreate and unbinds in onDestroy.
 * Whenever the room data, a ping callback or a resume brings new input, updateUserStatuses
 * rebuilds the whole member list and submits it to the adapter. Resume starts the view model's
 * online ping and pause cancels it.
 */
package rw.afrikastream.afrikastream.ui.messages.participants

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomnavigation.BottomNavigationView

import kotlinx.android.synthetic.main.fragment_chat_paricipants.*

import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomMemberWithUserStatus
import rw.afrikastream.afrikastream.repository.database.model.chat.UserEntity
import rw.afrikastream.afrikastream.services.ChatService
import rw.afrikastream.afrikastream.ui.messages.participants.adapter.ParticipantsAdapter

class ParticipantsRoomFragment :
        BaseFragment<ParticipantsRoomViewModel, ParticipantsRoomFragment.Events>(),
        ChatService.EventListener {
    private val args: ParticipantsRoomFragmentArgs by navArgs()

    /**
     * Null until onServiceConnected runs, and again after a disconnect or onDestroy, so every use
     * goes through a safe call.
     */
    private var chatService: ChatService? = null
    private var isBound = false

    private val participantsAdapter = ParticipantsAdapter()

    /**
     * Built lazily from the navigation arguments, so the room id and group flag must be present in
     * the fragment's arguments before viewModel is first read.
     */
    override val viewModel: ParticipantsRoomViewModel by viewModels {
        InjectorUtils.provideParticipantsRoomViewModelFactory(
                requireContext(),
                args.roomId,
                args.isGroup
        )
    }

    enum class Events

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // participantsListener is declared lower down, but property initializers run at
        // construction, before onCreate, so it is already set here.
        participantsAdapter.listener = participantsListener
        val intent = Intent(context, ChatService::class.java)
        // Binding is asynchronous, so chatService stays null for a while after this call. Until
        // then, status lookups fall back to an empty map and show everyone offline.
        activity?.bindService(intent, chatServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private val chatServiceConnection: ServiceConnection =
            object : ServiceConnection {
                override fun onServiceConnected(className: ComponentName, service: IBinder) {
                    // Assumes the service returns a ChatService.ChatBinder; any other binder type
                    // would throw a ClassCastException here.
                    val binder = service as ChatService.ChatBinder
                    chatService = binder.getService()
                    // Reversed in onServiceDisconnected and onDestroy, which also remove the listener.
                    chatService?.setActiveChatList(true)
                    chatService?.addEventListener(this@ParticipantsRoomFragment)
                    isBound = true
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    isBound = false
                    chatService?.setActiveChatList(false)
                    chatService?.removeEventListener(this@ParticipantsRoomFragment)
                    chatService = null
                }
            }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat_paricipants, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecycler()
        setupLiveData()
        bindUI()
    }

    private fun bindUI() {}

    private fun setupLiveData() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view. Null emissions are
        // ignored, and each non-null room updates the title, the member-count subtitle and the
        // list.
        viewModel.roomLiveData.observe(
                viewLifecycleOwner,
                Observer { item ->
                    item?.let { roomWithMembers ->
                        val members = roomWithMembers.members
                        setToolbarTitle(roomWithMembers.roomEntity.title)
                        toolbarDelegate?.setToolbarSubTitle(
                                getString(R.string.txt_parcitipants, members.size)
                        )
                        // toMap takes a snapshot of the service's map, or an empty one when it is
                        // not bound yet, which shows every member offline.
                        val userStatuses = chatService?.userStatuses?.toMap() ?: mapOf()
                        updateUserStatuses(userStatuses)
                    }
                }
        )
    }

    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(context)
        rv_participants.adapter = participantsAdapter
        rv_participants.itemAnimator = DefaultItemAnimator()
        rv_participants.layoutManager = layoutManager
    }

    private val participantsListener =
            object : ParticipantsAdapter.UserListener {
                override fun onItemClick(contact: RoomMemberWithUserStatus) {}

                override fun onAvatarClick(contact: RoomMemberWithUserStatus) {
                    // Tapping one's own avatar opens the own profile instead of the other-profile screen
                    if (User.get()?.id != 0 && contact.roomMember.userId == User.get()?.id) {
                        findNavController().navigate(R.id.fragment_profile)
                    } else {
                        findNavController().navigate(
                                NavGraphDirections.actionGlobalOtherProfileFragment(
                                        contact.roomMember.userId
                                )
                        )
                    }
                }
            }

    /**
     * Both ping callbacks ignore the single userId and redraw from the full status map the service
     * passes.
     */
    override fun onPingOffline(userId: Int, userStatuses: MutableMap<Int, Boolean>) {
        updateUserStatuses(userStatuses)
    }

    override fun onPingOnline(userId: Int, userStatuses: MutableMap<Int, Boolean>) {
        updateUserStatuses(userStatuses)
    }

    override fun onPingIsTyping(roomId: Int, validUntilUTC: Long, user: UserEntity?) {}

    override fun onUploadProgress(attachmentEntity: AttachmentEntity, progress: Int) {}

    override fun onReconnect() {
    }

    override fun onPause() {
        // Stops the online ping before the fragment leaves the foreground. onResume restarts it.
        viewModel.cancelPingOnline()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (activity as? Home)?.findViewById<BottomNavigationView>(R.id.bottomNavigation)?.gone()
        viewModel.pingOnline()
        // Redraws from the service's current statuses, because the room data may be unchanged
        // since the last observer call.
        val userStatuses = chatService?.userStatuses?.toMap() ?: mapOf()
        updateUserStatuses(userStatuses)
    }

    override fun onDestroy() {
        // Repeats the clean-up from onServiceDisconnected, because the fragment can be destroyed
        // while still connected, and then drops the binding made in onCreate.
        chatService?.setActiveChatList(false)
        chatService?.removeEventListener(this)
        chatService = null
        isBound = false
        activity?.unbindService(chatServiceConnection)
        super.onDestroy()
    }

    /**
     * Does nothing until roomLiveData has a value. It copies each member with onlineStatus read
     * from the map, and any member absent from the map counts as offline. For example, the map {5:
     * true} with members 5 and 7 gives 5 online and 7 offline. A new list is built on every call
     * and submitted as a whole.
     */
    fun updateUserStatuses(userStatuses: Map<Int, Boolean>) {
        viewModel.roomLiveData.value?.let { roomWithMembers ->
            val currentMembers = roomWithMembers.members
            val members = mutableListOf<RoomMemberWithUserStatus>()
            for (member in currentMembers) {
                val status = userStatuses[member.roomMember.userId] ?: false
                members.add(
                        RoomMemberWithUserStatus(
                                roomMember = member.roomMember,
                                onlineStatus = status,
                                user = member.user
                        )
                )
            }
            participantsAdapter.submitList(members)
        }
    }
}
