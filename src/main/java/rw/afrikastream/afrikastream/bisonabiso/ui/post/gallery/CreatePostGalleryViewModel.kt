/*
 * Backs a gallery screen for posting into one chat room. It loads device images or videos into
 * galleryFeedLiveData, writes a video thumbnail to a file, and queues a new message with one
 * attachment in the local database through chatDao. New rows get syncState STATE_UPLOAD and ids of
 * 0, and a random temp id links the message to its attachment. createMessage and createThumb show
 * and hide loading; all four methods report failures as a toast. The fragment learns of results
 * through eventLiveData events.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.gallery

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rw.afrikastream.afrikastream.bisonabiso.data.models.VideoGallery
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.repository.database.ChatDao
import rw.afrikastream.afrikastream.repository.database.MessageSyncState
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomWithMembers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class CreatePostGalleryViewModel(val context: Context, private val chatDao: ChatDao,private val roomId: Int) :
  BaseViewModel<CreatePostGalleryFragment.Events>() {

  /**
   * Saved as the userId of each new message; it stays 0 until the caller sets it, so set it before
   * createMessage.
   */
  var myId = 0
  val roomLiveData: LiveData<RoomWithMembers> = chatDao.getRoom(roomId)
  val galleryFeedLiveData = MutableLiveData<List<VideoGallery>>()

  fun createMessage(
    message: String,
    type: String,
    url: String,
    size:Int = 0,
    width:Int = 0,
    height:Int = 0,
    duration:Double = 0.0,
    thumb:String
  ) {
    showLoading()
    launchCoroutine({

      // This temp id is stored on the message, on the attachment's messageTempId and on the room's
      // lastMessageTempId.
      val webId = UUID.randomUUID().toString()
      val createAt = System.currentTimeMillis()
      val messageEntity = MessageEntity(
        id = 0,
        roomId = roomId,
        tempId = webId,
        userId = myId,
        message = message,
        type = type,
        createdAt = createAt,
        sended = false,
        syncState = MessageSyncState.STATE_UPLOAD

      )
      chatDao.insertMessage(messageEntity)

      // The attachment gets its own random localId. Width and height are stored as strings, so
      // 1080 and 1920 give the pictureSize "1080x1920". The mime falls back to an empty string
      // when Utils.getMimeType returns null.
      val attachmentWebId = UUID.randomUUID().toString()
      // messageTempId links this attachment to the message inserted above by the shared webId.
      val attachmentEntity = AttachmentEntity(
        id = 0,
        localId = attachmentWebId,
        messageId = 0,
        messageTempId = webId,
        url = url,
        mime = Utils.getMimeType(url) ?: "",
        size = size,
        width = width.toString(),
        height = height.toString(),
        duration = duration,
        screenshots = listOf(thumb),
        audioCodec = "",
        videoCodec = "",
        pictureSize = width.toString()+"x"+height.toString(),
        createdAt = System.currentTimeMillis(),
        syncState = MessageSyncState.STATE_UPLOAD

      )
      chatDao.insertAttachment(attachmentEntity)

      // This reads the room's current value once. If the LiveData holds no value yet, the room row
      // is left unchanged. Otherwise only createdAt and the last-message fields change, and the
      // title, flags and unread count are written back as they were.
      roomLiveData.value?.let {
        chatDao.updateRoom(
          id = it.roomEntity.id,
          title = it.roomEntity.title,
          createdAt = createAt,
          isGroup = it.roomEntity.isGroup,
          isBlocked = it.roomEntity.isBlocked,
          cntNewMessages = it.roomEntity.cntNewMessages,
          lastMessageId = 0,
          lastMessageTempId = webId,
          lastMessageText = message,
          lastMessageCreatedAt = createAt
        )
      }
      // MESSAGE_CREATED is sent only after both inserts and the room update have finished.
      eventLiveData.value = Event(CreatePostGalleryFragment.Events.MESSAGE_CREATED)
      hideLoading()
    }, {
      hideLoading()
      showToast(it.message)
    })
  }

  fun createThumb(file: File, url: String) {
    showLoading()
    launchCoroutine({
      // If no thumbnail is made, the bitmap is null and nothing is compressed, yet the file is
      // still written empty and THUMB_CREATED still fires.
      val bitmap = ThumbnailUtils.createVideoThumbnail(
        url,
        MediaStore.Images.Thumbnails.MICRO_KIND
      )
      val bytes = ByteArrayOutputStream()
      bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
      FileOutputStream(file).use { fo -> fo.write(bytes.toByteArray()) }
      eventLiveData.value = Event(CreatePostGalleryFragment.Events.THUMB_CREATED)
      hideLoading()
    }, {
      hideLoading()
      showToast(it.message)
    })
  }


  fun getImageFromGallery() {
    launchCoroutine({
      // The media scan runs on the IO dispatcher, and its list is set on the LiveData after the
      // call returns.
      val galleryFeed = withContext(Dispatchers.IO){
        Utils.getAllShownImagesPath(context)
      }
      galleryFeedLiveData.value = galleryFeed
    }, {
      showToast(it.message)
    })

  }
  /**
   * This works like getImageFromGallery and shares galleryFeedLiveData with it, so whichever call
   * finishes last sets the list.
   */
  fun getVideosFromGallery() {
    launchCoroutine({
      val galleryFeed = withContext(Dispatchers.IO){
        Utils.getAllShownVideosPath(context)
      }
      galleryFeedLiveData.value = galleryFeed
    }, {
      showToast(it.message)
    })

  }
}
