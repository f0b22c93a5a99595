/*
 * Fills the local chat database for one room as a paged message list reaches its edges, so the
 * list pages from stored data while this class fetches more from the server. Each of the three
 * boundary callbacks runs under its own request type in the inherited helper, launches a coroutine
 * that asks ChatRepository for a batch of room messages, and converts the results into message and
 * attachment rows. Non-empty batches are written in one DAO call. Empty batches notify the
 * optional OnEmptySource.
 */
package rw.afrikastream.afrikastream.ui.messages.messages.adapter

import java.io.IOException
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import rw.afrikastream.afrikastream.architecture.paging.BaseBoundaryCallback
import rw.afrikastream.afrikastream.architecture.paging.PagingRequestHelper
import rw.afrikastream.afrikastream.extensions.secondsToMillis
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao
import rw.afrikastream.afrikastream.repository.database.MessageSyncState
import rw.afrikastream.afrikastream.repository.database.converters.chat.AttachmentConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.MessageConverter
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments

/**
 * Boundary callback for loading messages
 */
class MessagesPagedBoundaryCallback(
  private val roomId: Int,
  private val chatRepository: ChatRepository,
  private val chatDao: ChatDao,
  private val emptySource: OnEmptySource?,
  scope: CoroutineScope,
  ioExecutor: Executor
) : BaseBoundaryCallback<MessageWithAttachments>(scope, ioExecutor) {

  /**
   * Last end-boundary item whose fetch finished, set after success or an empty reply. A failed
   * fetch leaves it unchanged, so the same item can retry.
   */
  private var lastItemAtEndLoaded: MessageWithAttachments? = null
  /**
   * Front-side counterpart of lastItemAtEndLoaded, with the same rule of being set only after
   * success or an empty reply.
   */
  private var firstItemAtFrontLoaded: MessageWithAttachments? = null

  override fun onItemAtEndLoaded(itemAtEnd: MessageWithAttachments) {

    // Paging can report the same end item more than once. Skipping it stops a repeat request for a
    // boundary that already loaded or came back empty.
    if (itemAtEnd == lastItemAtEndLoaded) {
      return
    }

    // The batch request depends on whether the DAO returns a stored remote message for this room,
    // checked against itemAtEnd's creation time. With none, it sends id 0 and count 50. With one,
    // say id 812, it sends 812 and -50, so only the count's sign differs.
    helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) { callback ->
      launchCoroutine(
        command = {
          val remoteMessage =
            chatDao.getFirstRemoteMessage(
              roomId,
              itemAtEnd.messageEntity.createdAt
            )
          val response =
            chatRepository
              .getRoomMessages(roomId, remoteMessage?.id ?: 0, if (remoteMessage == null) 50 else -50)
              .await()
          if (response.hasErrors()) throw IOException("Getting messages error")
          val messages =
            response.data()?.getRoomMessages?.results?.map {
              // Every result becomes a received message row for this room. A null response, data
              // object or results list leaves messages null, which the empty check below handles.
              MessageConverter.toDatabase(
                roomId,
                it.fragments.messageFragment,
                MessageSyncState.STATE_RECEIVED
              )
            }
              ?.let { newMessages ->
                ArrayList(newMessages)
              }
          val attachments =
            response.data()?.getRoomMessages?.results?.flatMap { result ->
              val message = result.fragments.messageFragment
              message.attachments?.mapNotNull { it ->
                it?.let {
                  // Attachments take their message's id and its createdAt passed through
                  // secondsToMillis. Null attachment entries are dropped by mapNotNull, and a
                  // message with no attachment list adds nothing.
                  AttachmentConverter.toDatabase(
                    message.id,
                    "",
                    secondsToMillis(message.createdAt),
                    it.fragments.messageAttachmentFragment,
                    MessageSyncState.STATE_RECEIVED
                  )
                }
              } ?: listOf()
            } ?: listOf()
          // Nothing more to load
          if (messages.isNullOrEmpty()) {
            emptySource?.onEmptySource()
            // An empty reply still counts as success and marks this item done, so reaching the
            // same end again sends no new request.
            lastItemAtEndLoaded = itemAtEnd
            callback.recordSuccess()
            return@launchCoroutine
          }
          chatDao.insertMessagesWithAttachments(messages, attachments)
          lastItemAtEndLoaded = itemAtEnd
          callback.recordSuccess()
        },
        exceptionHandler = { _, throwable ->
          callback.recordFailure(throwable)
        })
    }
  }

  /**
   * Mirrors onItemAtEndLoaded for the front edge, with getLastRemoteMessage as the anchor and its
   * own BEFORE request type.
   */
  override fun onItemAtFrontLoaded(itemAtFront: MessageWithAttachments) {

    if (itemAtFront == firstItemAtFrontLoaded) {
      return
    }

    // The front path always asks for a count of 50. Only the anchor id changes: the stored remote
    // message's id, or 0 when the DAO finds none.
    helper.runIfNotRunning(PagingRequestHelper.RequestType.BEFORE) { callback ->
      launchCoroutine(
        command = {
          val remoteMessage =
            chatDao.getLastRemoteMessage(
              roomId,
              itemAtFront.messageEntity.createdAt
            )
          val response =
            chatRepository
              .getRoomMessages(roomId, remoteMessage?.id ?: 0, 50)
              .await()
          if (response.hasErrors()) throw IOException("Getting messages error")
          val messages =
            response.data()?.getRoomMessages?.results?.map {
              MessageConverter.toDatabase(
                roomId,
                it.fragments.messageFragment,
                MessageSyncState.STATE_RECEIVED
              )
            }
              ?.let { newMessages ->
                ArrayList(newMessages)
              }
          val attachments =
            response.data()?.getRoomMessages?.results?.flatMap { result ->
              val message = result.fragments.messageFragment
              message.attachments?.mapNotNull { it ->
                it?.let {
                  AttachmentConverter.toDatabase(
                    message.id,
                    "",
                    secondsToMillis(message.createdAt),
                    it.fragments.messageAttachmentFragment,
                    MessageSyncState.STATE_RECEIVED
                  )
                }
              } ?: listOf()
            } ?: listOf()
          // Nothing more to load
          if (messages.isNullOrEmpty()) {
            emptySource?.onEmptySource()
            // The marker is set before recordSuccess, so a repeat callback for this item is
            // already filtered when the helper frees the BEFORE slot.
            firstItemAtFrontLoaded = itemAtFront
            callback.recordSuccess()
            return@launchCoroutine
          }
          chatDao.insertMessagesWithAttachments(messages, attachments)
          firstItemAtFrontLoaded = itemAtFront
          callback.recordSuccess()
        },
        exceptionHandler = { _, throwable ->
          callback.recordFailure(throwable)
        })
    }
  }

  /**
   * No seen-item guard is needed here, because the helper's INITIAL request type alone stops
   * overlapping first loads.
   */
  override fun onZeroItemsLoaded() {
    // Runs when the local list is empty and fetches the first batch with id 0 and count 50, with
    // no lookup of a local anchor message.
    helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { callback ->
      launchCoroutine(
        command = {
          val response = chatRepository.getRoomMessages(roomId, 0, 50).await()
          if (response.hasErrors()) throw IOException("Getting messages error")
          val messages =
            response.data()?.getRoomMessages?.results?.map {
              MessageConverter.toDatabase(
                roomId,
                it.fragments.messageFragment,
                MessageSyncState.STATE_RECEIVED
              )
            }?.let { newMessages ->
              ArrayList(newMessages)
            }
          val attachments =
            response.data()?.getRoomMessages?.results?.flatMap { result ->
              val message = result.fragments.messageFragment
              message.attachments?.mapNotNull { it ->
                it?.let {
                  AttachmentConverter.toDatabase(
                    message.id,
                    "",
                    secondsToMillis(message.createdAt),
                    it.fragments.messageAttachmentFragment,
                    MessageSyncState.STATE_RECEIVED
                  )
                }
              } ?: listOf()
            } ?: listOf()
          // Nothing more to load
          if (messages.isNullOrEmpty()) {
            // With nothing stored and nothing returned, the room has no messages, and the listener
            // is told so.
            emptySource?.onEmptySource()
            callback.recordSuccess()
            return@launchCoroutine
          }
          chatDao.insertMessagesWithAttachments(messages, attachments)
          callback.recordSuccess()
        },
        exceptionHandler = { _, throwable ->
          callback.recordFailure(throwable)
        })
    }
  }

  /**
   * Called on every empty reply from all three loaders, front, end and initial alike. It is passed
   * as nullable, so callers may leave it out.
   */
  interface OnEmptySource {
    fun onEmptySource()
  }
}
