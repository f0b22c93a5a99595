package rw.afrikastream.afrikastream.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.apollographql.apollo.ApolloSubscriptionCall
import com.bumptech.glide.Glide
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import org.jetbrains.anko.runOnUiThread
import retrofit2.Call
import retrofit2.Callback
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.MessagesSubscription
import rw.afrikastream.afrikastream.PingOnlineSubscription
import rw.afrikastream.afrikastream.PingTypingSubscription
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.RoomsSubscription
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.RequestBodyWithProgress
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.repository.chat.ChatApiService
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao
import rw.afrikastream.afrikastream.repository.database.MessageSyncState
import rw.afrikastream.afrikastream.repository.database.converters.chat.AttachmentConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.MessageConverter
import rw.afrikastream.afrikastream.repository.database.model.Attachment
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.UserEntity

class ChatService : BaseService() {
    @Volatile
    private var isActiveChatList = false
    @Volatile
    private var isActiveMessages = false
    /**
     * Returned from onBind to every client.
     */
    private val chatBinder = ChatBinder()
    @Volatile
    private var serviceStarted = false
    val eventListeners: MutableList<EventListener> = CopyOnWriteArrayList()
    @Volatile
    var activeRoom = -1
    var messagesChannel: ApolloSubscriptionCall<MessagesSubscription.Data>? = null
    var onlineChannel: ApolloSubscriptionCall<PingOnlineSubscription.Data>? = null
    var roomsChannel: ApolloSubscriptionCall<RoomsSubscription.Data>? = null
    var typingChannel: ApolloSubscriptionCall<PingTypingSubscription.Data>? = null
    lateinit var chatDao: ChatDao
    private lateinit var chatRepository: ChatRepository
    private lateinit var chatApiService: ChatApiService
    private var sendingTimer: Timer? = null
    private var uploadAttachmentsTimer: Timer? = null
    @Volatile
    private var syncing = false
    @Volatile
    private var syncingUpload = false
    /**
     * Listeners receive this map itself on every online and offline ping.
     */
    val userStatuses = mutableMapOf<Int, Boolean>()
    private val userStatusesTime = mutableMapOf<Int, Long>()

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return chatBinder
    }

    /**
     * Bound clients get the service instance itself, so they can call its public methods directly.
     */
    inner class ChatBinder : Binder() {
        fun getService(): ChatService = this@ChatService
    }

    companion object {
        const val NOTIFICATION_START_ID = 10000
        const val SENDING_SERVICE_DELAY = 5000L
        const val IS_BACKGROUND_SERVICE = "IS_BACKGROUND_SERVICE"
        const val PING_ONLINE_TIME = 20000L
        const val PING_ONLINE_DELAY = 5000L
        internal var TAG = "ChatService"
    }

    interface EventListener {
        fun onPingIsTyping(roomId: Int, validUntilUTC: Long, user: UserEntity?)
        fun onPingOnline(userId: Int, userStatuses: MutableMap<Int, Boolean>)
        fun onPingOffline(userId: Int, userStatuses: MutableMap<Int, Boolean>)
        fun onUploadProgress(attachmentEntity: AttachmentEntity, progress: Int)
        fun onReconnect()
    }

    override fun onCreate() {
        super.onCreate()
        chatDao = InjectorUtils.provideChatDao(this)
        chatRepository = InjectorUtils.provideChatRepository(this)
        chatApiService = InjectorUtils.provideChatApiService(this)
    }

    fun addEventListener(listener: EventListener) {
        eventListeners.add(listener)
    }

    fun removeEventListener(listener: EventListener) {
        eventListeners.remove(listener)
    }

    fun clearEventListeners() {
        eventListeners.clear()
    }

    fun setActiveChatList(active: Boolean) {
        isActiveChatList = active
    }

    /**
     * -1 means no room is active. It is also the value restored in onDestroy.
     */
    fun setActiveMessages(active: Boolean, activeRoom: Int = -1) {
        isActiveMessages = active
        this.activeRoom = activeRoom
    }

    fun getActive(): Boolean {
        return isActiveChatList || isActiveMessages
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The test is true when the intent is null, as on a restart by the system, or when the
        // extra is true or absent. The service goes to the foreground unless the caller passes
        // IS_BACKGROUND_SERVICE = false.
        if (intent?.getBooleanExtra(IS_BACKGROUND_SERVICE, false) != false) {
            val notificationIntent = Intent(this, Home::class.java)
            notificationIntent.action = "action_messages"
            val pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0)

            val notificationManager =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = getString(R.string.notification_channel_name)
                val notificationChannel = NotificationChannel(
                    "chat_channel", name,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val notification = NotificationCompat.Builder(this, "chat_channel")
                .setContentTitle("Messages Foreground Service")
                .setContentText("Checking new messages...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .build()

            startForeground(9998, notification)
        }
        // Subscriptions and timers are set up once per service lifetime. onDestroy clears the flag
        // so a later start sets them up again.
        if (!serviceStarted) {
            serviceStarted = true
            isActiveChatList = false
            isActiveMessages = false
            setupMessagesChannel()
            // cancel() returns Unit, which is never null, so the elvis branch creates a Timer only
            // when the field is null. An existing timer is cancelled, not replaced.
            sendingTimer?.cancel() ?: run {
                sendingTimer = Timer()
            }
            uploadAttachmentsTimer?.cancel() ?: run {
                uploadAttachmentsTimer = Timer()
            }
            setupSendingService()
            setupUploadAttachmentsService()
        }
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * All subscriptions are cancelled and nulled and both timers stopped before the foreground
     * notification is removed.
     */
    override fun onDestroy() {
        messagesChannel?.cancel()
        messagesChannel = null
        typingChannel?.cancel()
        typingChannel = null
        onlineChannel?.cancel()
        onlineChannel = null
        roomsChannel?.cancel()
        roomsChannel = null
        isActiveChatList = false
        isActiveMessages = false
        activeRoom = -1
        sendingTimer?.cancel()
        uploadAttachmentsTimer?.cancel()
        serviceStarted = false
        stopForeground(true)
        super.onDestroy()
    }

    private fun setupMessagesChannel() {
        chatRepository.enableSubscriptions()
        chatRepository.addSubscriptionLogger()
        activateSubscription()
        subscribeToTyping()
        subscribeToOnlineStatuses()
    }

    private fun setupSendingService() {
        // The first run is immediate, then one run every 5000 ms at a fixed rate on the timer's
        // own thread.
        sendingTimer?.scheduleAtFixedRate(mainTask(), 0, SENDING_SERVICE_DELAY)
    }

    private fun setupUploadAttachmentsService() {
        uploadAttachmentsTimer?.scheduleAtFixedRate(
            uploadTask(),
            0,
            SENDING_SERVICE_DELAY
        )
    }

    private inner class mainTask : TimerTask() {
        override fun run() {
            // A tick that arrives while a previous run is still in progress is skipped rather than
            // queued.
            if (!syncing) {
                sendChatMessages()
            }
        }
    }

    private inner class uploadTask : TimerTask() {
        override fun run() {
            if (!syncingUpload) {
                uploadAttachments()
            }
        }
    }

    fun pingOnline(userId: Int) {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. Listeners receive the live userStatuses map, not a snapshot.
        val time = System.currentTimeMillis()
        userStatuses[userId] = true
        userStatusesTime[userId] = time
        eventListeners.forEach {
            it.onPingOnline(
                userId,
                userStatuses
            )
        }
        // Mark the user offline unless a newer ping arrived in the meantime
        Handler().postDelayed({
            val listenTime = userStatusesTime[userId]

            // Each ping stores its own timestamp, and only the callback whose time still matches
            // flips the user offline. With pings at 0 s and 5 s, the first callback at 20 s finds
            // the 5 s stamp and does nothing, so the user goes offline at 25 s.
            if (listenTime != null && listenTime == time) {
                userStatuses[userId] = false
                eventListeners.forEach {
                    it.onPingOffline(
                        userId,
                        userStatuses
                    )
                }
            }
        }, PING_ONLINE_TIME)
    }

    fun subscribeToTyping() {
        typingChannel = chatRepository.subscribeToPingTyping()
        typingChannel?.execute(
            TypingCallback(
                this)
        )
    }

    fun subscribeToRooms() {
        roomsChannel = chatRepository.subscribeToRoomsChannel()
        roomsChannel?.execute(RoomsCallback(this))
    }

    fun subscribeToOnlineStatuses() {
        onlineChannel = chatRepository.subscribeToPingOnline()
        onlineChannel?.execute(OnlineStatusCallback(this))
    }

    fun activateSubscription(reconnect: Boolean = false) {
        messagesChannel = chatRepository.subscribeToMessagesChannel()
        messagesChannel?.execute(
            ActivateSubscriptionCallback(this,
                reconnect
            )
        )
    }

    fun sendChatMessages() {
        // This path is reached only by callers other than the timer task, which checks the flag
        // itself. It retries after 1 s through the caller's Looper.
        if (syncing) {
            Handler().postDelayed({
                sendChatMessages()
            }, 1000)
            return
        }
        syncing = true
        launchCoroutine({
            // Only STATE_ADDED messages are sent. Image and video messages reach this state only
            // after all their attachments are uploaded.
            val localMessages =
                chatDao.getMessagesSyncState(MessageSyncState.STATE_ADDED.id)

            if (localMessages.isNotEmpty()) {
                for (lm in localMessages) {
                    // Messages of any other type are left untouched and stay STATE_ADDED.
                    when (lm.type) {
                        "text" -> {
                            val roomId = lm.roomId
                            val request =
                                chatRepository.createRoomMessage(roomId, lm.message, lm.type, emptyList())
                            // Messages are sent one at a time, in query order. Each send awaits
                            // the server before the next one starts.
                            val messageResult = request.await()

                            if (!messageResult.hasErrors()) {
                                messageResult.data()?.createMessage?.fragments?.messageFragment?.let { mf ->
                                    val message = MessageConverter.toDatabase(
                                        roomId,
                                        mf,
                                        MessageSyncState.STATE_SENT
                                    )
                                    val attachments = mf.attachments?.mapNotNull { attachment ->
                                        attachment?.let {
                                            AttachmentConverter.toDatabase(
                                                message.id,
                                                message.tempId,
                                                message.createdAt,
                                                it.fragments.messageAttachmentFragment,
                                                MessageSyncState.STATE_SENT
                                            )
                                        }
                                    } ?: emptyList()

                                    // The local row, keyed by id and tempId, is replaced with the
                                    // server's message as STATE_SENT before its attachments are
                                    // inserted.
                                    chatDao.updateLocalMessage(lm.id, lm.tempId, message, attachments)
                                }
                            } else {
                                // Only the first error's message is checked. NotFoundError and
                                // Forbidden drop the local message. Any other error leaves it
                                // STATE_ADDED, so the next tick resends it.
                                messageResult.errors().getOrNull(0)?.message()?.let {
                                    when (it) {
                                        "NotFoundError" -> {
                                            chatDao.removeLocalMessage(lm.id, lm.tempId)
                                        }

                                        else -> {
                                            when (it) {
                                                "Forbidden" -> {
                                                    chatDao.removeLocalMessage(lm.id, lm.tempId)
                                                }
                                                else -> {
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        "image", "video" -> {
                            val roomId = lm.roomId
                            // uploadSuccess stores id = 0 when the server returns no id. Filtering
                            // those out keeps attachments without a server id out of
                            // attachmentIds.
                            val attachments = chatDao.getMessageAttachmentsSyncState(lm.id, lm.tempId, MessageSyncState.STATE_SENT.id).filter { it.id != 0 }
                            val attachmentIds = attachments.map { it.id }
                            val request =
                                chatRepository.createRoomMessage(roomId, lm.message, lm.type, attachmentIds)
                            val messageResult = request.await()

                            if (!messageResult.hasErrors()) {
                                messageResult.data()?.createMessage?.fragments?.messageFragment?.let { mf ->
                                    val message = MessageConverter.toDatabase(
                                        roomId,
                                        mf,
                                        MessageSyncState.STATE_SENT
                                    )
                                    val messageAttachments = mf.attachments?.mapNotNull { attachment ->
                                        attachment?.let {
                                            AttachmentConverter.toDatabase(
                                                message.id,
                                                message.tempId,
                                                message.createdAt,
                                                it.fragments.messageAttachmentFragment,
                                                MessageSyncState.STATE_SENT
                                            )
                                        }
                                    } ?: emptyList()

                                    chatDao.updateLocalMessage(lm.id, lm.tempId, message, messageAttachments)
                                }

                            } else {
                                messageResult.errors().getOrNull(0)?.message()?.let {
                                    when (it) {
                                        "NotFoundError" -> {
                                            chatDao.removeLocalMessage(lm.id, lm.tempId)
                                        }

                                        else -> {
                                            when (it) {
                                                "Forbidden" -> {
                                                    chatDao.removeLocalMessage(lm.id, lm.tempId)
                                                }
                                                else -> {
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The flag is cleared here on success and in onError on an exception, so the next
            // timer tick can run.
            syncing = false
        }, onError = { _: CoroutineContext, _: Throwable ->
            syncing = false
        })
    }

    fun uploadAttachments() {
        if (syncingUpload) {
            Handler().postDelayed({
                uploadAttachments()
            }, 1000)
            return
        }
        syncingUpload = true
        launchCoroutine({
            // At most one attachment is uploaded per run.
            val pendingAttachment = chatDao.getAttachmentsSyncState(MessageSyncState.STATE_UPLOAD.id)
            pendingAttachment?.let { attachment ->
                uploadFile(attachment)
            } ?: run {
                // The flag is cleared here only when nothing is pending. Otherwise the upload
                // callbacks clear it through uploadFailed, uploadSuccess or the response branches.
                syncingUpload = false
            }
        }, onError = { _: CoroutineContext, _: Throwable ->
            syncingUpload = false
        })
    }

    fun uploadFile(attachmentEntity: AttachmentEntity) {
        val from = attachmentEntity.url
        val file = File(from)

        // A missing local file marks the attachment STATE_ERROR. The upload query selects
        // STATE_UPLOAD, so the attachment is not picked up again.
        if (!file.exists()) {
            uploadFailed(attachmentEntity)
            return
        }

        val mime = Utils.getMimeType(from)
        val body = mime?.let { mime ->
            RequestBodyWithProgress(file, mime, object : ProgressListener {
                override fun onProgress(progress: Long, total: Long, done: Boolean) {
                    if (done) {
                        // Progress is reported on the request-writing thread. Database updates are
                        // launched from the UI thread, while listeners in the else branch are
                        // called directly on the writing thread.
                        runOnUiThread {
                            launchCoroutine({
                                // Completion keeps the row in STATE_UPLOAD_RUNNING, which is
                                // outside STATE_UPLOAD, until uploadSuccess or uploadFailed
                                // records the outcome.
                                chatDao.updateAttachmentSyncState(from, MessageSyncState.STATE_UPLOAD_RUNNING.id)
                            }, onError = { _: CoroutineContext, _: Throwable ->  })
                            eventListeners.forEach { it.onUploadProgress(attachmentEntity, 100)}
                        }
                    } else {
                        // For example, 256 of 1024 bytes gives 25. The range check below applies
                        // only to the stored value. Listeners receive the raw percentage.
                        val percentage =
                            (progress.toFloat() * 100 / total.toFloat()).toInt()
                        eventListeners.forEach { it.onUploadProgress(attachmentEntity, percentage)}
                        if (percentage >= 0 && percentage <= 100) {
                            runOnUiThread {
                                launchCoroutine({
                                    chatDao.updateAttachmentSyncState(from, MessageSyncState.STATE_UPLOAD_RUNNING.id, percentage)
                                }, onError = { _: CoroutineContext, _: Throwable ->  })
                            }
                        }
                    }

                }
            }
            )
        }
        val part = body?.let { requestBody ->
            MultipartBody.Part.createFormData("file", file.name, requestBody)
        }

        part?.let { multipartBody ->
            chatApiService.uploadFile(multipartBody)
                .enqueue(object : Callback<Attachment> {
                    override fun onFailure(call: Call<Attachment>, t: Throwable) {
                        uploadFailed(attachmentEntity)
                    }

                    override fun onResponse(
                        call: Call<Attachment>,
                        response: retrofit2.Response<Attachment>
                    ) {
                        if (response.isSuccessful) {
                            response.body()?.let {
                                uploadSuccess(attachmentEntity, it)
                            } ?: run {
                                // The flag is cleared here with the attachment left in its current
                                // sync state.
                                syncingUpload = false
                            }
                        } else {
                            syncingUpload = false
                        }
                    }
                })
        }
    }

    private fun uploadFailed(attachmentEntity: AttachmentEntity) {
        launchCoroutine({
            val localAttachment =
                attachmentEntity.copy(
                    syncState = MessageSyncState.STATE_ERROR
                )
            chatDao.insertAttachment(localAttachment)
            syncingUpload = false
        }, onError = { _: CoroutineContext, _: Throwable ->
            syncingUpload = false
        })
    }

    private fun uploadSuccess(
        attachmentEntity: AttachmentEntity,
        attachment: Attachment
    ) {
        launchCoroutine({
            // Fields the server leaves null fall back to 0, "0" or "". localId is cleared because
            // the server id now identifies the row.
            val remoteAttachment =
                attachmentEntity.copy(
                    id = attachment.id ?: 0,
                    localId = "",
                    url = attachment.url ?: "",
                    size = attachment.size ?: 0,
                    mime = attachment.mime ?: "",
                    width = attachment.meta?.width?.toString() ?: "0",
                    height = attachment.meta?.height?.toString() ?: "0",
                    audioCodec = attachment.meta?.audioCodec ?: "",
                    videoCodec = attachment.meta?.videoCodec ?: "",
                    duration = attachment.meta?.duration ?: 0.0,
                    screenshots = attachment.meta?.screenShots ?: emptyList(),
                    pictureSize = attachment.meta?.pictureSize ?: "",
                    syncState = MessageSyncState.STATE_SENT
                )

            // The row is deleted by its old id and localId before the insert, because the key
            // changes from the local values to the server id.
            chatDao.deleteAttachment(
                attachmentEntity.id, attachmentEntity.localId
            )
            chatDao.insertAttachment(remoteAttachment)
            val unsyncedAttachments = chatDao.getMessageAttachmentsSyncStateNot(
                attachmentEntity.messageId,
                attachmentEntity.messageTempId,
                MessageSyncState.STATE_SENT.id
            )

            // Once every attachment of the message is STATE_SENT, the message goes back to
            // STATE_ADDED. sendChatMessages then picks it up and posts it with the server
            // attachment ids.
            if (unsyncedAttachments.isEmpty()) {
                chatDao.updateMessageSyncState(
                    attachmentEntity.messageId,
                    attachmentEntity.messageTempId,
                    MessageSyncState.STATE_ADDED.id
                )
            }
            syncingUpload = false
        }, onError = { _: CoroutineContext, _: Throwable ->
            syncingUpload = false
        })
    }

    suspend fun getThumbnail(thumbnailUrl: String?): Bitmap? = withContext(Dispatchers.IO) {
        try {
            if (!thumbnailUrl.isNullOrEmpty()) {
                val future = Glide.with(this@ChatService)
                    .asBitmap() 
                    .load(thumbnailUrl)
                    .submit()
                // submit().get() blocks the calling thread until Glide finishes loading.
                future.get() ?: null
            } else null
        } catch (exception: InterruptedException) {
            exception.printStackTrace()
            null
        } catch (exception: ExecutionException) {
            exception.printStackTrace()
            null
        }
    }

    suspend fun getCircleThumbnail(thumbnailUrl: String?): Bitmap? = withContext(Dispatchers.IO) {
        try {
            if (!thumbnailUrl.isNullOrEmpty()) {
                val future = Glide.with(this@ChatService)
                    .asBitmap() 
                    .load(thumbnailUrl)
                    .circleCrop()
                    .submit()
                future.get() ?: null
            } else null
        } catch (exception: InterruptedException) {
            exception.printStackTrace()
            null
        } catch (exception: ExecutionException) {
            exception.printStackTrace()
            null
        }
    }

    fun sendNotification(
        roomId: Int,
        notificationTitle: String?,
        notificationId: Int,
        notificationMessage: String?,
        launchIntent: Intent?,
        thumbnail: Bitmap?,
        userPhotoThumb: Bitmap?
    ) {
        runOnUiThread {
            val notificationManager =
                this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val notification = getNotification(
                roomId,
                notificationTitle,
                notificationId,
                notificationMessage,
                launchIntent,
                thumbnail,
                userPhotoThumb
            )

            // The offset keeps non-negative notification ids apart from the foreground
            // notification 9998.
            notificationManager.notify(notificationId + NOTIFICATION_START_ID, notification)
        }
    }

    private fun getNotification(
        roomId: Int,
        notificationTitle: String?,
        notificationId: Int,
        notificationMessage: String?,
        launchIntent: Intent?,
        thumbnail: Bitmap?,
        userPhotoThumb: Bitmap?
    ): Notification {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose id already exists leaves its importance unchanged, so repeating
        // this per notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.notification_channel_name)
            val notificationChannel = NotificationChannel(
                "chat_channel", name,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notificationBuilder = NotificationCompat.Builder(applicationContext, "chat_channel")
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(notificationTitle)
            .setContentText(notificationMessage)
            .setChannelId("chat_channel")
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setLargeIcon(userPhotoThumb)

        if (thumbnail != null) {
            val bigPicStyle = NotificationCompat.BigPictureStyle()
            bigPicStyle.bigPicture(thumbnail)
            bigPicStyle.setBigContentTitle(notificationTitle)
            bigPicStyle.setSummaryText(notificationMessage)

            notificationBuilder.setStyle(bigPicStyle)
        }

        if (!TextUtils.isEmpty(MainApplication.getRingtone())) {
            notificationBuilder.setSound(Uri.parse(MainApplication.getRingtone()))
        }

        if (launchIntent != null) {
            // The notification id is the request code, so each chat notification keeps its own
            // PendingIntent and opens its own room.
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingIntent =
                PendingIntent.getActivity(
                    this, notificationId, launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            notificationBuilder.setContentIntent(pendingIntent)
        }

        return notificationBuilder.build()
    }
}
