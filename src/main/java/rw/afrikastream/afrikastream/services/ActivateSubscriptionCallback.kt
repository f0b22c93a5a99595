/*
 * Receives message events from an Apollo GraphQL subscription for ChatService. Each event's room,
 * members, users, message and attachments are converted to database form and stored through the
 * service's chatDao inside a coroutine. A notification may then be posted. On connection, the
 * service's event listeners get onReconnect when the callback was built with reconnect set. On
 * failure or termination, the old messagesChannel is cancelled and a new subscription is started
 * on the main thread five seconds later.
 */
package rw.afrikastream.afrikastream.services

import android.content.Intent
import android.os.Handler
import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import org.jetbrains.anko.runOnUiThread
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.MessagesSubscription
import rw.afrikastream.afrikastream.repository.database.MessageSyncState
import rw.afrikastream.afrikastream.repository.database.converters.chat.AttachmentConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.MessageConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.RoomConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.RoomMembersConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.UserConverter

/**
 * The service supplies the listeners, the DAO, the coroutine launcher and the notification
 * helpers; reconnect only affects onConnected.
 */
class ActivateSubscriptionCallback(val service: ChatService, val reconnect: Boolean) :
        ApolloSubscriptionCall.Callback<MessagesSubscription.Data> {
    override fun onCompleted() {
    }

    override fun onConnected() {
        if (reconnect) {
            for (listener in service.eventListeners) {
                listener.onReconnect()
            }
        }
    }

    override fun onFailure(e: ApolloException) {
        e.message
        // Retry the subscription after a short delay
        service.runOnUiThread {
            // Handler() binds to the current thread's looper, so it is built inside runOnUiThread
            // to post on the main looper.
            Handler().postDelayed({
                service.messagesChannel?.cancel()
                // true is passed here, while onTerminated relies on activateSubscription's default
                // argument.
                service.activateSubscription(true)
            }, 5000L)
        }
    }

    override fun onResponse(response: Response<MessagesSubscription.Data>) {
        // A response carrying any GraphQL errors is dropped whole, even if data is also present.
        if (response.hasErrors())
            return
        val messageEvent = response.data()?.messages?.fragments?.subMessageEventFragment ?: return
        val messageFragment = messageEvent.message.fragments.messageFragment
        val attachments = messageEvent.message.fragments.messageFragment.attachments
                ?: emptyList()
        val chatRoomFragment = messageEvent.room.fragments.chatRoomFragment
        val room = RoomConverter.toDatabase(messageEvent.room.fragments.chatRoomFragment)
        val roomId = chatRoomFragment.id
        val members = chatRoomFragment.members
        // Members whose userId or nested user id is 0 are skipped, and the same filter builds the
        // users list below.
        val roomMembers = members.filter { member -> member.fragments.chatRoomMemberFragment.userId != 0 &&
                member.fragments.chatRoomMemberFragment.tnnUser.fragments.tnnUserFragment.id != 0 }
                .map { RoomMembersConverter.toDatabase(roomId, it.fragments.chatRoomMemberFragment) }
        val users = members.filter { member -> member.fragments.chatRoomMemberFragment.userId != 0 &&
                member.fragments.chatRoomMemberFragment.tnnUser.fragments.tnnUserFragment.id != 0 }
                .map { UserConverter.toDatabase(it.fragments.chatRoomMemberFragment.tnnUser.fragments.tnnUserFragment) }
                .distinctBy { it.id }
        val message = MessageConverter.toDatabase(room.id, messageFragment, MessageSyncState.STATE_SOCKET)
        // Null attachment entries are dropped, and the rest are tied to the message's id and
        // creation time.
        val chatAttachments = attachments.mapNotNull { attachment ->
            attachment?.let {
                AttachmentConverter.toDatabase(
                        message.id, "", message.createdAt,
                        it.fragments.messageAttachmentFragment, MessageSyncState.STATE_SOCKET
                )
            }
        }
        service.launchCoroutine({
            val dao = service.chatDao
            dao.upsertRooms(listOf(room), listOf(room.id), roomMembers, users)
            dao.insertMessagesWithAttachments(listOf(message), chatAttachments)
            // Only the first attachment's first screenshot is used as the notification thumbnail.
            val attachment = chatAttachments.getOrNull(0)
            val thumbnail = attachment?.screenshots?.getOrNull(0)
            val avatar = room.avatar
            // Notify unless the service is active and the room is open or no room is open
            if (service.getActive() == false || service.activeRoom >= 0 && service.activeRoom != room.id) {
                val intent = Intent(service, Home::class.java).apply {
                    action = "action_messages"
                    putExtra("chat_notification_message_id", message.id)
                    putExtra("chat_notification_room", room)
                }
                service.sendNotification(room.id, room.title, message.id, message.message, intent,
                        service.getThumbnail(thumbnail), service.getCircleThumbnail(avatar))
            }
        }, { _, _ -> })
    }

    override fun onTerminated() {
        service.runOnUiThread {
            Handler().postDelayed({
                service.messagesChannel?.cancel()
                service.activateSubscription()
            }, 5000L)
        }
    }

}
