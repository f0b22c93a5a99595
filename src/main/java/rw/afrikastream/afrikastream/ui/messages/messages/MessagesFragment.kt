/*
 * Shows one chat room: a paged message list, a message box with an emoji popup and an attach menu,
 * and a toolbar that shows the room title plus either the other user's online state or a
 * participant count. The fragment binds to ChatService in onCreate and unbinds in onDestroy. Once
 * connected, it marks the room active and registers itself as the service's event listener, which
 * gives it online, offline, typing, upload-progress and reconnect callbacks. MessagesViewModel
 * supplies the messages and room data through LiveData and receives outgoing messages, typing
 * pings and block or remove actions. onResume and onPause switch the active-room flag and the
 * online pings on and off in pairs.
 */
package rw.afrikastream.afrikastream.ui.messages.messages

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mega4tech.linkpreview.LinkPreview
import de.hdodenhof.circleimageview.CircleImageView
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.afterTextChanged
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.hideKeyboard
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.toPx
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments
import rw.afrikastream.afrikastream.repository.database.model.chat.UserEntity
import rw.afrikastream.afrikastream.services.ChatService
import rw.afrikastream.afrikastream.ui.messages.MessagesSharedViewModel
import rw.afrikastream.afrikastream.ui.messages.messages.adapter.MessagesPagedListAdapter
import rw.afrikastream.afrikastream.ui.messages.messages.fullScreenVideo.FullScreenVideoPlayerActivity
import rw.afrikastream.afrikastream.util.GlideApp
import rw.afrikastream.afrikastream.views.emoji.EmojiEditText
import rw.afrikastream.afrikastream.views.emoji.EmojiPopup

class MessagesFragment :
    BaseFragment<MessagesViewModel, MessagesFragment.Events>(),
    ChatService.EventListener,
    View.OnClickListener {
    /**
     * Built in setupEmojiEditText during onViewCreated; onDestroyView reads it, so it must be
     * built before any view is destroyed.
     */
    private lateinit var emojiPopup: EmojiPopup
    /**
     * Created in setupRecycler with reverseLayout set, so adapter position 0 sits at the bottom of
     * the list; the pagedList observer uses it to tell whether the user is at the bottom.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Mirrors the room's blocked flag from the roomLiveData observer; the text watcher reads it to
     * keep the send button hidden while the room is blocked.
     */
    private var isBlocked: Boolean = false

    private val args: MessagesFragmentArgs by navArgs()

    private val messagesAdapter: MessagesPagedListAdapter = MessagesPagedListAdapter()

    /**
     * The factory takes roomId and isGroup from the navigation arguments; the delegate is lazy,
     * and its first access is in onCreate when myId is set.
     */
    override val viewModel by viewModels<MessagesViewModel> {
        InjectorUtils.provideMessagesViewModelFactory(
            requireContext(), args.roomId, args.isGroup
        )
    }

    /**
     * Activity-scoped, so other screens in the same activity see the room id that onViewCreated
     * publishes here.
     */
    private val messagesSharedViewModel by activityViewModels<MessagesSharedViewModel>()

    /**
     * Time the last outgoing typing ping was sent; the text watcher sends at most one ping per
     * PING_TYPING_DEBOUNCE_TIME.
     */
    @Volatile
    private var etMessageDebounceTime: Long = 0

    /**
     * Time of the newest incoming typing ping; each delayed hide compares against it so that an
     * older timer cannot hide an indicator that a newer ping refreshed.
     */
    @Volatile
    private var lastPingTypingTime: Long = 0

    private var chatService: ChatService? = null

    /**
     * Set true once the service is connected and false on disconnect.
     */
    private var isBound: Boolean = false

    enum class Events {
        ROOM_REMOVED
    }

    /**
     * The room is marked active and the listener is added before updateUserStatuses, so statuses
     * the service already knows appear in the toolbar right away.
     */
    private val chatServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as ChatService.ChatBinder
            chatService = binder.getService()

            chatService?.setActiveMessages(true, viewModel.roomId)
            chatService?.addEventListener(this@MessagesFragment)

            updateUserStatuses()

            isBound = true
        }

        // Clearing chatService turns later calls made through the nullable reference into no-ops
        // until the service reconnects.
        override fun onServiceDisconnected(name: ComponentName) {
            isBound = false
            chatService?.setActiveMessages(false)
            chatService?.removeEventListener(this@MessagesFragment)
            chatService = null
        }
    }

    /**
     * Routes taps by the message type string; any type other than video, image or text is ignored.
     */
    private val messagesListener = object : MessagesPagedListAdapter.MessagesListener {
        override fun onItemClick(message: MessageWithAttachments) {
            when (message.messageEntity.type) {
                "video" -> fullScreenVideo(message)
                "image" -> showFullScreenImageDialog(message)
                "text" -> toast(message.messageEntity.message)
            }
        }

        override fun onFailedAttachmentRetry(attachmentEntity: AttachmentEntity) {
            viewModel.updateFailedAttachment(attachmentEntity)
        }
    }

    private val linkMessageListener = object :
        MessagesPagedListAdapter.OnReadLinkMessageInterface {
        // Posts to the UI thread and finds the message row by its tag, built as
        // "cl_<id>_<tempId>", e.g. id 42 and tempId 7 give "cl_42_7". If that row is not currently
        // laid out, the lookup returns null and nothing changes. The image view is made visible
        // even when the preview has no image file; the image is loaded only when the file is
        // non-null.
        override fun onLinkPreviewReady(item: MessageWithAttachments, linkPreview: LinkPreview) {
            try {
                val activity = activity
                activity?.runOnUiThread {
                    val layoutTag =
                        "cl_" + item.messageEntity.id + "_" + item.messageEntity.tempId
                    val clLinkMessage =
                        requireView().findViewById<RecyclerView>(R.id.rv_messages)
                            ?.findViewWithTag<ConstraintLayout>(
                                layoutTag
                            )
                    clLinkMessage?.findViewById<TextView>(com.afrikastream.mtnrw.R.id.tv_link)?.apply {
                        visibility = View.VISIBLE
                        text = linkPreview.title
                    }
                    clLinkMessage?.findViewById<ImageView>(com.afrikastream.mtnrw.R.id.iv_link)?.apply {
                        visibility = View.VISIBLE
                        if (linkPreview.imageFile != null) {
                            Glide.with(this).load(linkPreview.imageFile).into(this)
                        }
                    }
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * PING_TYPING_TIME is 2000 ms, twice the 1000 ms send interval, so a peer who keeps typing and
     * pings about once a second keeps the indicator up between pings.
     */
    companion object MessagesTypes {
        const val PING_TYPING_DEBOUNCE_TIME: Long = 1000
        const val PING_TYPING_TIME: Long = PING_TYPING_DEBOUNCE_TIME * 2

        /**
         * Media type values passed to the gallery screen
         */
        const val IMAGE_TYPE = "image_type"
        /**
         * IMAGE_TYPE and VIDEO_TYPE are passed as the gallery media type in
         * onAttachPhotoVideoClick; IMAGE_TYPE is also the intent extra key for the image URL in
         * showFullScreenImageDialog.
         */
        const val VIDEO_TYPE = "video_type"
        const val IMAGE_OR_VIDEO_TYPE = "image_or_video_type"
    }

    /**
     * Adapter listeners and myId are set before any list is submitted, so rows can tell the user's
     * own messages apart from the start. BIND_AUTO_CREATE starts ChatService if it is not running,
     * and the binding lasts until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messagesAdapter.listener = messagesListener
        messagesAdapter.onLinkListener = linkMessageListener
        viewModel.myId = User.get().id
        messagesAdapter.myId = viewModel.myId
        val intent = Intent(context, ChatService::class.java)
        activity?.bindService(intent, chatServiceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * The listener is removed by hand because unbindService does not trigger
     * onServiceDisconnected, so the service would otherwise keep a reference to this fragment.
     */
    override fun onDestroy() {
        chatService?.removeEventListener(this@MessagesFragment)
        activity?.unbindService(chatServiceConnection)
        super.onDestroy()
    }

    override fun onEvent(event: Events) {
        when (event) {
            Events.ROOM_REMOVED -> findNavController().navigateUp()
        }
    }

    /**
     * The service's status map is ignored here; only the user whose status changed is applied.
     */
    override fun onPingOnline(userId: Int, userStatuses: MutableMap<Int, Boolean>) {
        updateOnlineStatus(userId, true)
    }

    override fun onPingOffline(userId: Int, userStatuses: MutableMap<Int, Boolean>) {
        updateOnlineStatus(userId, false)
    }

    /**
     * Acts only for the current room and only while the view exists. Each ping stamps its own
     * time, and its delayed hide runs only if no later ping came. For example, pings at t=0 and
     * t=1500 schedule checks at 2000 and 3500: the first sees 1500 and keeps the indicator, and
     * the second hides it. validUntilUTC is not used.
     */
    override fun onPingIsTyping(roomId: Int, validUntilUTC: Long, user: UserEntity?) {
        if (roomId == viewModel.roomId && view != null) {
            val currentTime = System.currentTimeMillis()
            lastPingTypingTime = currentTime

            requireView().findViewById<CircleImageView>(R.id.civ_avatar)?.let {
                GlideApp.with(it).load(user?.photoThumb ?: "").circleCrop()
                    .placeholder(R.drawable.user).error(R.drawable.user).into(it)
            }

            requireView().findViewById<LinearLayout>(R.id.typing_ll)?.visible()
            // Hide the typing indicator unless a newer ping arrived meanwhile
            Handler().postDelayed({
                if (lastPingTypingTime == currentTime) {
                    view?.findViewById<LinearLayout>(R.id.typing_ll)?.gone()
                }
            }, PING_TYPING_TIME)
        }
    }

    /**
     * Upload progress goes straight to the adapter, which updates the matching attachment row.
     */
    override fun onUploadProgress(attachmentEntity: AttachmentEntity, progress: Int) {
        messagesAdapter.updateProgress(attachmentEntity, progress)
    }

    override fun onReconnect() {
        viewModel.updateOnReconnect()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat_messages, container, false)
    }

    /**
     * setupToolbar and setupRecycler run before setupLiveData because the LiveData observers write
     * the toolbar title and read layoutManager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.menu.menu_messages)
        setupRecycler()
        setupLiveData()
        setupEmojiEditText()
        bindUI()
        messagesSharedViewModel.updateRoomId.value = viewModel.roomId
    }

    /**
     * The title and subtitle start empty; the roomLiveData observer and the status methods fill
     * them in later. The more item opens the room menu, and home navigates up.
     */
    override fun setupToolbar(menu: Int?, showBackButton: Boolean) {
        super.setupToolbar(menu, showBackButton)

        toolbarDelegate?.setToolbarTitle("")
        toolbarDelegate?.setToolbarSubTitle("")

        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    return when (item.itemId) {
                        R.id.more -> {
                            showMenuDialog()
                            true
                        }

                        android.R.id.home -> {
                            findNavController().navigateUp()
                            true
                        }

                        else -> false
                    }
                }
            })
    }

    /**
     * The local isBlocked is read when the dialog opens, so item 0 toggles according to the state
     * at that moment. Menu ids map as follows: 0 blocks or unblocks, 1 to 3 only show toasts, 4
     * removes the room and 5 opens participants. The room entity passed under ROOM_KEY may be
     * null.
     */
    private fun showMenuDialog() {
        val room = viewModel.roomLiveData.value
        val isBlocked = room?.roomEntity?.isBlocked ?: false
        val dialog = MessagesMenuDialog().newInstance(bundleOf("ROOM_KEY" to room?.roomEntity))
        dialog.show(activity?.supportFragmentManager!!, "Menu_dialog_fragment")
        dialog.menuDialogCallback(object : MessagesMenuDialog.MenuDialogCallback {
            override fun onClickMenu(meuItemId: Int?) {
                when (meuItemId) {
                    5 -> findNavController().navigate(
                        MessagesFragmentDirections.actionMessagesToFragmentParticipants(
                            viewModel.roomId, viewModel.isGroup
                        )
                    )
                    3 -> {
                        toast("Clear History")
                    }
                    2 -> toast("Search")
                    1 -> toast("Report")
                    0 -> {
                        if (isBlocked) {
                            viewModel.unBlockUser()
                        } else {
                            viewModel.blockUser()
                        }
                    }
                    4 -> {
                        viewModel.removeRoom()
                    }
                }
            }
        })
    }

    /**
     * Hides the bottom navigation only when hosted by Home. If the service is not yet connected,
     * the active flag is set later in onServiceConnected. ADJUST_RESIZE makes the list shrink
     * above the keyboard instead of being panned.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity as? Home
        if (activity != null) {
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)?.gone()
        }
        chatService?.setActiveMessages(true, viewModel.roomId)
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        viewModel.pingOnline()
        updateUserStatuses()
    }

    /**
     * Reverses onResume: it restores pan mode, clears the active-room flag, stops online pings and
     * hides the keyboard before the view is paused.
     */
    override fun onPause() {
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        chatService?.setActiveMessages(false)
        viewModel.cancelPingOnline()
        requireView().findViewById<EmojiEditText>(R.id.et_message)?.hideKeyboard()
        super.onPause()
    }

    /**
     * Dismisses the popup so its window does not outlive the fragment's view.
     */
    override fun onDestroyView() {
        if (emojiPopup.isShowing) {
            emojiPopup.dismiss()
        }
        super.onDestroyView()
    }

    private fun setupRecycler() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        requireView().findViewById<RecyclerView>(R.id.rv_messages).adapter = messagesAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_messages).layoutManager = layoutManager
    }

    private fun setupLiveData() {
        // Checks whether position 0 is fully visible before submitting the new list. If it is, the
        // list scrolls back to 0 after 200 ms so new items at the bottom stay in view; if the user
        // has scrolled away, the position is left alone.
        viewModel.pagedList.observe(viewLifecycleOwner, Observer {
            val lastItemVisible = layoutManager?.findFirstCompletelyVisibleItemPosition() == 0
            messagesAdapter.submitList(it)

            if (lastItemVisible) {
                Handler().postDelayed({
                    view?.findViewById<RecyclerView>(R.id.rv_messages)
                        ?.smoothScrollToPosition(0)
                }, 200)
            }
        })

        // A null room is ignored. A blocked room disables the input, send, emoji and attach
        // controls and sets isBlocked; an unblocked room reverses all five.
        viewModel.roomLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val room = it

                toolbarDelegate?.setToolbarTitle(room.roomEntity.title)
                updateUserStatuses()

                if (room.roomEntity.isBlocked) {
                    requireView().findViewById<EmojiEditText>(R.id.et_message)?.isEnabled = false
                    requireView().findViewById<ImageView>(R.id.iv_send_message)?.isEnabled = false
                    requireView().findViewById<ImageView>(R.id.iv_emoji)?.isEnabled = false
                    requireView().findViewById<ImageView>(R.id.iv_attach)?.isEnabled = false
                    isBlocked = true
                } else {
                    requireView().findViewById<EmojiEditText>(R.id.et_message)?.isEnabled = true
                    requireView().findViewById<ImageView>(R.id.iv_send_message)?.isEnabled = true
                    requireView().findViewById<ImageView>(R.id.iv_emoji)?.isEnabled = true
                    requireView().findViewById<ImageView>(R.id.iv_attach)?.isEnabled = true
                    isBlocked = false
                }
            }
        })
    }

    /**
     * Uses the first attachment's URL, or null when the message has no attachments.
     */
    private fun showFullScreenImageDialog(message: MessageWithAttachments) {
        val url = message.attachments.getOrNull(0)?.url
        val intent = Intent(context, FullScreenImageDialogActivity::class.java)
        intent.putExtra(IMAGE_TYPE, url)
        startActivity(intent)
    }

    /**
     * getOrNull(0) yields the whole first AttachmentEntity or null, and that value is what goes
     * under the VIDEO_URL extra.
     */
    private fun fullScreenVideo(message: MessageWithAttachments) {
        val url = message.attachments.getOrNull(0)
        val intent = Intent(context, FullScreenVideoPlayerActivity::class.java)
        intent.putExtra("VIDEO_URL", url)
        intent.putExtra("SHOW_CLOSE_BUTTON", true)
        startActivity(intent)
    }

    /**
     * Starts with the send button hidden, the attach button shown and the field empty. On every
     * change, send shows only for non-blank text in an unblocked room, and attach shows only for
     * blank text. Typing pings are throttled: with keystrokes at 0, 400 and 1100 ms after the last
     * ping, pings go out at 0 and 1100. The first keystroke always pings because the stored time
     * starts at 0.
     */
    private fun bindUI() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_send_message)?.gone()
        requireView().findViewById<EmojiEditText>(R.id.et_message)?.setText("")
        requireView().findViewById<AppCompatImageView>(R.id.iv_attach)?.visible()

        requireView().findViewById<EmojiEditText>(R.id.et_message)?.afterTextChanged {
            requireView().findViewById<AppCompatImageView>(R.id.iv_send_message)?.isVisible =
                it.isNotBlank() && !isBlocked
            requireView().findViewById<AppCompatImageView>(R.id.iv_attach)?.isVisible =
                it.isBlank()

            val currentTime = System.currentTimeMillis()

            if (currentTime - etMessageDebounceTime >= PING_TYPING_DEBOUNCE_TIME) {
                etMessageDebounceTime = currentTime
                viewModel.pingTyping()
            }
        }

        // Sends the raw text as a "text" message and then clears the field; clearing fires the
        // watcher again, which hides send and shows attach.
        requireView().findViewById<AppCompatImageView>(R.id.iv_send_message)
            ?.setThrottleOnClickListener {
                val text =
                    requireView().findViewById<EmojiEditText>(R.id.et_message)?.text?.toString() ?: ""
                viewModel.createMessage(text, "text")
                requireView().findViewById<EmojiEditText>(R.id.et_message)?.setText("")
            }
        requireView().findViewById<ImageView>(R.id.iv_attach)?.setOnClickListener(this)
    }

    /**
     * The popup height is 400 converted by toPx. The emoji button shows a keyboard icon while the
     * popup is open and the emoji icon after it is dismissed.
     */
    private fun setupEmojiEditText() {
        emojiPopup = EmojiPopup.Builder.fromRootView(requireView()).setPopupWindowHeight(400f.toPx())
            .setOnEmojiPopupShownListener {
                requireView().findViewById<AppCompatImageView>(R.id.iv_emoji)
                    ?.setImageResource(R.drawable.ic_keyboard_black_24dp)
            }.setOnEmojiPopupDismissListener {
                requireView().findViewById<AppCompatImageView>(R.id.iv_emoji)
                    ?.setImageResource(R.drawable.ic_emoji)
            }.build(requireView().findViewById(R.id.et_message))

        requireView().findViewById<AppCompatImageView>(R.id.iv_emoji)?.setOnClickListener {
            emojiPopup.toggle()
        }
    }

    /**
     * Item 0 opens the gallery for images and item 1 for videos, each with this room id; other ids
     * do nothing.
     */
    private fun onAttachPhotoVideoClick(){
        val dialog = AttachFileMenuDialog().newInstance(null)
        dialog.show(activity?.supportFragmentManager!!, "Attach_file_menu_dialog_fragment")
        dialog.menuDialogCallback(object : AttachFileMenuDialog.AttachFileMenuDialogCallback{
            override fun onClickAttachMenu(meuItemId: Int?) {
                when (meuItemId) {
                    0 -> findNavController().navigate(
                        MessagesFragmentDirections.actionFragmentMessagesToCreatePostGalleryFragment(
                            IMAGE_TYPE,
                            viewModel.roomId
                        )
                    )
                    1 -> findNavController().navigate(
                        MessagesFragmentDirections.actionFragmentMessagesToCreatePostGalleryFragment(
                            VIDEO_TYPE,
                            viewModel.roomId
                        )
                    )
                }
            }
        })
    }

    /**
     * Applies only to one-to-one rooms, and only when userId is a member other than the current
     * user; with myId 10, a status for user 10 is ignored. Returns early when the view or toolbar
     * is gone.
     */
    private fun updateOnlineStatus(userId: Int, status: Boolean) {
        if (viewModel.isGroup) return
        val room = viewModel.roomLiveData.value
        if (room != null) {
            room.members.firstOrNull {
                it.roomMember.userId != viewModel.myId && it.roomMember.userId == userId
            }?.let {
                view?.findViewById<Toolbar>(R.id.toolbar) ?: return
                val text = if (status) getString(R.string.txt_online) else getString(R.string.txt_offline)
                requireView().findViewById<Toolbar>(R.id.toolbar).subtitle = text
            }
        }
    }

    /**
     * Clears the subtitle first. In a one-to-one room, it replays every status the service holds
     * through updateOnlineStatus, which skips non-matching users. In a group, it shows the member
     * count once room data exists and leaves the subtitle empty before that.
     */
    fun updateUserStatuses() {
        requireView().findViewById<Toolbar>(R.id.toolbar)?.subtitle = ""
        if (!viewModel.isGroup) {
            (chatService?.userStatuses as Map<*, *>?)?.forEach { (key, value) ->
                updateOnlineStatus(key as Int, value as Boolean)
            }
        } else {
            val room = viewModel.roomLiveData.value
            val list = room?.members
            val statuses = chatService?.userStatuses
            var count = statuses?.entries?.size
            if (list == null) {
                requireView().findViewById<Toolbar>(R.id.toolbar)?.subtitle = ""
            } else {
                count = list.size
                requireView().findViewById<Toolbar>(R.id.toolbar)?.subtitle = getString(R.string.txt_parcitipants, count)
            }
        }
    }

    /**
     * Handles clicks on the attach button
     */
    override fun onClick(v: View?) {
        // Only the attach button is routed; clicks from any other view are ignored.
        when (v?.id) {
            com.afrikastream.mtnrw.R.id.iv_attach -> onAttachPhotoVideoClick()
        }
    }
}
