/*
 * Backs a chat room screen by building a paged list of the room's messages from the local DAO,
 * each row joined with its attachments and the sending member, and by running the user's actions.
 * A boundary callback handed the same room id, repository, DAO and single-thread io executor is
 * attached to that list and is called when the list reaches an edge. Sending a message only writes
 * a local row. Blocking, unblocking, removing the room and reconnect syncs call the repository
 * first and write the DAO only after a successful response. myId must be set before sending,
 * blocking or unblocking, because those steps use it to mark the sender and to find the opponent.
 */
package rw.afrikastream.afrikastream.ui.messages.messages

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.extensions.secondsToMillis
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao
import rw.afrikastream.afrikastream.repository.database.ChatDatabase
import rw.afrikastream.afrikastream.repository.database.MessageSyncState
import rw.afrikastream.afrikastream.repository.database.converters.chat.AttachmentConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.MessageConverter
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomWithMembers
import rw.afrikastream.afrikastream.ui.messages.messages.adapter.MessagesPagedBoundaryCallback

class MessagesViewModel constructor(
        val roomId: Int,
        val isGroup: Boolean,
        private val chatRepository: ChatRepository,
        private val chatDao: ChatDao,
        private val chatDatabase: ChatDatabase
) : BaseViewModel<MessagesFragment.Events>(), MessagesPagedBoundaryCallback.OnEmptySource {

    /**
     * Room's query executor, which runs the page loads and the per-row mapping below.
     */
    private val databaseExecutor: Executor
    /**
     * Has at most one thread over an unbounded queue, so tasks given to it run one after another.
     */
    private val ioExecutor: ExecutorService

    /**
     * Stays 0 until the caller assigns it.
     */
    var myId = 0
    val pagedList: LiveData<PagedList<MessageWithAttachments>>
    val roomLiveData: LiveData<RoomWithMembers>

    private val pagedChatsListConfig: PagedList.Config
    private val boundaryCallback: MessagesPagedBoundaryCallback

    private var isCleared = false
    private var onlineJob: Job? = null

    init {
        databaseExecutor = chatDatabase.queryExecutor
        // The idle thread ends by itself, so a cleared model leaves no thread behind.
        ioExecutor = ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, LinkedBlockingQueue())
        // Pages hold 50 rows. With placeholders on, the list reports its full size, and rows that
        // are not loaded yet read as null.
        pagedChatsListConfig = PagedList.Config.Builder().setEnablePlaceholders(true).setPageSize(50).build()
        boundaryCallback = MessagesPagedBoundaryCallback(roomId, chatRepository, chatDao, this, this, ioExecutor)
        roomLiveData = chatDao.getRoom(roomId)

        // The mapping runs on the fetch executor once per loaded row. If roomLiveData has no value
        // yet, the room is read synchronously instead. The sender is the first member whose user
        // id equals message.userId. It is null when the room is missing or no member matches. Each
        // row also costs one attachment query keyed by id and tempId.
        pagedList = LivePagedListBuilder(chatDao.getPagedMessages(roomId).map { message ->
            val room = roomLiveData.value ?: chatDao.getRoomSync(roomId)
            val user = if (null != room) {
                room.members?.firstOrNull { it.user.id == message.userId }
            } else {
                null
            }

            MessageWithAttachments(message, chatDao.getMessageAttachments(message.id, message.tempId), user)
        }, pagedChatsListConfig)
                .setFetchExecutor(databaseExecutor)
                .setBoundaryCallback(boundaryCallback)
                .build()
    }

    fun createMessage(message: String, type: String) {
        // Text shorter than two characters is dropped without feedback: "a" is ignored, while "ok"
        // is stored.
        if (message.length < 2) {
            return
        }

        showLoading()
        launchCoroutine({
            val uuid = UUID.randomUUID().toString()
            val currentTime = System.currentTimeMillis()

            // The row is only inserted locally as STATE_ADDED, and no network call happens here.
            // The random uuid goes in as its temp id.
            chatDao.insertMessage(MessageEntity(0, uuid, roomId, myId, message, type, currentTime, false, MessageSyncState.STATE_ADDED))

            // The room preview is updated only if roomLiveData has loaded. It keeps the room's
            // title, group flag, blocked flag and new-message count, and passes in the new uuid,
            // text and time.
            roomLiveData.value?.let {
                chatDao.updateRoom(it.roomEntity.id, it.roomEntity.title, currentTime, it.roomEntity.isGroup, it.roomEntity.isBlocked, it.roomEntity.cntNewMessages, 0, uuid, message, currentTime)
            }

            hideLoading()
        }, { throwable ->
            hideLoading()
            showToast(throwable.message)
        })
    }

    override fun onCleared() {
        isCleared = true

        super.onCleared()
    }

    override fun onEmptySource() {
    }

    fun unBlockUser() {
        roomLiveData.value?.let { room ->
            val opponentId = room.members?.firstOrNull { it.roomMember.userId != myId }

            opponentId?.let {
                val isBlocked = roomLiveData.value?.roomEntity?.isBlocked ?: false

                showLoading()
                launchCoroutine({
                    // The user's id is placed in the second list only when the room is currently
                    // blocked. Otherwise both lists are empty.
                    val response = chatRepository.manageBlacklist(emptyList(), if (isBlocked) { listOf(opponentId.user.id) } else { emptyList() } ).await()

                    // Success requires no response errors and manageBlacklist equal to true. A
                    // null data payload counts as failure.
                    if (!response.hasErrors() && response.data()?.manageBlacklist == true) {
                        chatDao.updateRoomBlock(roomId, false)
                    } else {
                        showToast(R.string.error)
                    }

                    hideLoading()
                }, { throwable ->
                    hideLoading()
                    showToast(R.string.error)
                })
            }
        }
    }

    fun updateFailedAttachment(attachmentEntity: AttachmentEntity) {
        launchCoroutine ({
            // The attachment is looked up by both its id and its localId.
            val att = chatDao.getAttachment(attachmentEntity.id, attachmentEntity.localId)

            // Only an attachment still in STATE_ERROR is moved back to STATE_UPLOAD. Any other
            // state is left as it is, and failures are swallowed.
            if (att?.syncState == MessageSyncState.STATE_ERROR) {
                chatDao.updateAttachmentState(attachmentEntity.id, attachmentEntity.localId, MessageSyncState.STATE_UPLOAD.id)
            }
        }, { error ->

        })
    }

    fun pingOnline() {
        // The job is kept so that cancelPingOnline can stop the loop. A later call replaces the
        // stored job.
        onlineJob = launchCoroutine({
            // The loop pings every 5 seconds until the job is cancelled. A failed ping is skipped
            // and the loop goes on.
            while(isActive && true) {
                try {
                    chatRepository.pingOnline().await()
                } catch (e: Exception) {
                }

                delay(5000L)
            }
        }, { })
    }

    fun pingTyping() {
        // A single ping with no repeat. Its failure is ignored.
        launchCoroutine({
            chatRepository.pingTyping(roomId).await()
        }, { })
    }

    fun cancelPingOnline() {
        onlineJob?.cancel()
    }

    fun blockUser() {
        roomLiveData.value?.let { room ->
            val opponentId = room.members?.firstOrNull { it.roomMember.userId != myId }

            opponentId?.let {
                // A null flag counts as not blocked.
                val isBlocked = roomLiveData.value?.roomEntity?.isBlocked ?: false

                showLoading()
                launchCoroutine({
                    // The user's id goes in the first list only when the room is not already
                    // blocked. On success, the room is then marked blocked locally.
                    val response = chatRepository.manageBlacklist(if (!isBlocked) { listOf(opponentId.user.id) } else { emptyList() }, emptyList()).await()

                    if (!response.hasErrors() && response.data()?.manageBlacklist == true) {
                        chatDao.updateRoomBlock(roomId, true)
                    } else {
                        showToast(R.string.error)
                    }

                    hideLoading()
                }, { throwable ->
                    hideLoading()
                    showToast(R.string.error)
                })
            }
        }
    }

    fun removeRoom() {
        launchCoroutine({
            val response = chatRepository.removeRoom(roomId).await()

            when {
                response.hasErrors() -> showToast(R.string.error)
                // The local room is deleted and ROOM_REMOVED is posted only when the server
                // confirms with true. A null or false result shows the error toast.
                response.data()?.removeRoom == true -> {
                    chatDao.deleteRoom(roomId)
                    events.value = Event(MessagesFragment.Events.ROOM_REMOVED)
                }
                else -> showToast(R.string.error)
            }
        }, { throwable -> showToast(R.string.error); throwable.message })
    }

    fun updateOnReconnect() {
        launchCoroutine({
            val messageEntity = chatDao.getFirstRemoteMessage(roomId)
            // With no stored remote message, the anchor id is 0.
            val id = messageEntity?.id ?: 0

            val response = chatRepository.getRoomMessages(roomId, id, 50).await()

            when {
                response.hasErrors() -> {
                    // On an error response the whole fetch runs again after 5 seconds, anchored on
                    // the newest stored remote message at that moment.
                    delay(5000L)
                    updateOnReconnect()
                }

                else -> {
                    // Every fetched message is stored as STATE_RECEIVED.
                    val messages = response.data()?.getRoomMessages?.results?.map {
                        MessageConverter.toDatabase(roomId, it.fragments.messageFragment, MessageSyncState.STATE_RECEIVED)
                    }

                    // Attachments from all messages are flattened into one list. Each one carries
                    // its message's id, an empty local id and the message's creation time
                    // converted to milliseconds. Null attachments are dropped, so two messages
                    // with 3 and 0 attachments yield 3 entries.
                    val attachments = response.data()?.getRoomMessages?.results?.map {
                        val id = it.fragments.messageFragment.id
                        val createdAt = it.fragments.messageFragment.createdAt.secondsToMillis()

                        it.fragments.messageFragment.attachments?.map { attachment ->
                            attachment?.let { att ->
                                AttachmentConverter.toDatabase(
                                    id,
                                    "",
                                    createdAt,
                                    att.fragments.messageAttachmentFragment,
                                    MessageSyncState.STATE_RECEIVED
                                )
                            }
                        }?.filterNotNull() ?: emptyList()
                    }?.flatten() ?: emptyList()

                    // An empty result also leaves the attachment list empty, since both lists come
                    // from the same results, so returning here skips nothing.
                    if (messages.isNullOrEmpty()) {
                        return@launchCoroutine
                    }

                    // Messages and their attachments are written in one DAO call.
                    chatDao.insertMessagesWithAttachments(messages, attachments)
                }
            }
        },{ error->
            showToast(error.message)
        })
    }
}
