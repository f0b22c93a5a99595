/*
 * Uploads an optional group avatar image, then creates a group chat room on the server and stores
 * the room, its members and their users in the local database. uploadAvatar sends the file through
 * the API service, reporting progress as events and keeping the returned attachment. createChat
 * does nothing while an upload is running; otherwise saveChat creates the room, applies the
 * uploaded avatar if there is one, upserts everything through the DAO and emits CHAT_CREATED. The
 * avatar id LiveData and the private attachment are the state the two paths share.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChatAvatar

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import java.io.File
import kotlin.math.roundToInt
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.bisonabiso.util.RequestBodyWithProgress
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.chat.ChatApiService
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao
import rw.afrikastream.afrikastream.repository.database.converters.chat.RoomConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.RoomMembersConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.UserConverter
import rw.afrikastream.afrikastream.repository.database.model.Attachment
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomEntity

class CreateGroupChatAvatarViewModel(
    private val chatApiService: ChatApiService,
    private val chatRepository: ChatRepository,
    private val chatDao: ChatDao
): BaseViewModel<CreateGroupChatAvatarFragment.Events>() {

    val groupAvatar = MutableLiveData<Uri?>()
    val groupAvatarId = MutableLiveData<Int?>()
    /**
     * While this is true, createChat returns at once, so a room is never created with an avatar
     * still on its way.
     */
    var isUploading = MutableLiveData(false)
    /**
     * Holds the most recent upload call. onFailure compares against it so that an older, cancelled
     * call cannot reset the state of a newer upload.
     */
    var uploadJob: Call<Attachment>? = null
    private var avatarAttachment : Attachment? = null
    var createdRoom: RoomEntity? = null
    /**
     * Percentage written from the upload thread and read when ON_PROGRESS arrives; for example, a
     * progress of 0.456 becomes 46.
     */
    @Volatile
    var progressInt: Int = 0

    /**
     * Clears both the preview and the id, so a later createChat goes ahead without an avatar.
     */
    private fun uploadFailed() {
        this@CreateGroupChatAvatarViewModel.groupAvatar.postValue(null)
        this@CreateGroupChatAvatarViewModel.groupAvatarId.postValue(null)
        isUploading.postValue(false)
    }

    /**
     * saveChat applies the avatar only when both this id and the stored attachment are set.
     */
    private fun uploadSuccess(attachment: Attachment) {
        this@CreateGroupChatAvatarViewModel.groupAvatarId.postValue(attachment.id)
        this.avatarAttachment = attachment
        isUploading.postValue(false)
    }

    /**
     * Leaves groupAvatarId as it is, so an avatar from an earlier finished upload can still be
     * applied.
     */
    fun cancelUploadAvatar() {
        uploadJob?.cancel()
        isUploading.postValue(false)
    }

    fun createChat(title:String, chatContacts: List<Contact>) {
        if(isUploading.value == true) {
            return
        }
        showLoading()
        // The trailing lambda hides loading and shows the message of the value it receives.
        launchCoroutine({
                saveChat(title, chatContacts)
        }) {
            hideLoading()
            showToast(it.message)
        }
    }

    private suspend fun saveChat(title: String, chatContacts: List<Contact>){
        // Contacts with no user id are dropped, and the current user is added as a member. For
        // example, three contacts with one null id give two ids plus self.
        val participants = chatContacts.mapNotNull {
            it.contact_user_id
        }.toMutableList()
        participants.add(User.get().id)
        val response = chatRepository.createRoom(title,
            participants).await()
        response.data()
        if(response.hasErrors()) {
            showToast(R.string.error)
            hideLoading()
            return
        }
        val remoteRoom = response.data()?.createRoom?.fragments?.chatRoomFragment
        // A missing room ends the flow quietly: no toast and no event.
        if(remoteRoom == null) {
            hideLoading()
            return
        }
        var localRoom = RoomConverter.toDatabase(remoteRoom)
        // Only members with both a user id and a linked user are stored
        val remoteMembers = remoteRoom.members.map { it.fragments.chatRoomMemberFragment }.filter { it.userId != 0 && it.tnnUser.fragments.tnnUserFragment.id != 0 }
        val localMembers = remoteMembers.map { RoomMembersConverter.toDatabase(localRoom.id, it) }
        val localUsers = remoteMembers.map { UserConverter.toDatabase(it.tnnUser.fragments.tnnUserFragment) }
        val roomIds = listOf(localRoom.id)
        val avatarId = groupAvatarId.value
        // The avatar is set only after the room exists, because it needs the room id. If that call
        // reports errors, the room is saved without an avatar, and a null url is stored as an
        // empty string.
        if(avatarId != null && avatarAttachment != null) {
            val avatarResponse = chatRepository.changeRoomAvatar(localRoom.id, avatarId).await()
            if(!avatarResponse.hasErrors()) {
                localRoom = localRoom.copy(avatar = avatarAttachment?.url ?: "")
            }
        }
        chatDao.upsertRooms(listOf(localRoom), roomIds, localMembers, localUsers)
        // Set before the event so that an observer of CHAT_CREATED can read the room.
        createdRoom = localRoom
        events.value = Event(CreateGroupChatAvatarFragment.Events.CHAT_CREATED)
        hideLoading()

    }

    /**
     * Cancels any earlier upload, starts a new one and routes its outcome to uploadSuccess or
     * uploadFailed.
     */
    fun uploadAvatar(path: String) {
        val file = File(path)
        if (!file.exists()) {
            uploadFailed()
            return
        }
        val mediaType = Utils.getMimeType(path)
        // An unknown MIME type gives no body and no part, so uploadJob stays null and the upload
        // counts as failed.
        val requestBody = mediaType?.let {
            RequestBodyWithProgress(file, it) { progressValue ->
                this.progressInt = (progressValue * 100.0).roundToInt()
                events.postValue(Event(CreateGroupChatAvatarFragment.Events.ON_PROGRESS))
            }
        }
        val multiPartFileData = requestBody?.let {
            MultipartBody.Part.createFormData("file", file.name,
                it
            )
        }
        cancelUploadAvatar()
        isUploading.postValue(true)
        uploadJob = multiPartFileData?.let { chatApiService.uploadFile(it) }
        if (uploadJob == null) {
            uploadFailed()
            return
        }
        uploadJob?.enqueue(object : Callback<Attachment>{
            override fun onFailure(call: Call<Attachment>, t: Throwable) {
                if (call !== uploadJob) {
                    return
                }
                uploadFailed()
            }

            override fun onResponse(call: Call<Attachment>, response: Response<Attachment>) {
                // A non-successful status or an empty body is handled like a network failure.
                if(!response.isSuccessful) {
                    uploadFailed()
                    return
                }
                val attachment = response.body()
                if(attachment == null) {
                    uploadFailed()
                    return
                }
                uploadSuccess(attachment)
            }

        })
    }

}
