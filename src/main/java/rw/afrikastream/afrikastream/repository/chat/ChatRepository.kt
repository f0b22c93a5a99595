/*
 * Wraps the chat service's GraphQL API behind one shared Apollo client that lives in the companion
 * object and is built once, when the companion is first initialized. Queries and most mutations
 * come back as a Deferred through toDeferred, so callers await them inside coroutines.
 * deleteRoomMessages and the four subscribe methods return bare Apollo calls that do nothing until
 * the caller starts them. Subscriptions run over a WebSocket transport that enableSubscriptions
 * and disableSubscriptions switch on and off for every user of the client.
 */
package rw.afrikastream.afrikastream.repository.chat

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloMutationCall
import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.response.CustomTypeAdapter
import com.apollographql.apollo.response.CustomTypeValue
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import rw.afrikastream.afrikastream.ChangeRoomAvatarMutation
import rw.afrikastream.afrikastream.ChangeTitleMutation
import rw.afrikastream.afrikastream.CreateMessageMutation
import rw.afrikastream.afrikastream.CreateRoomMutation
import rw.afrikastream.afrikastream.DeleteMessagesMutation
import rw.afrikastream.afrikastream.GetBlacklistQuery
import rw.afrikastream.afrikastream.GetRoomMessagesQuery
import rw.afrikastream.afrikastream.GetRoomsQuery
import rw.afrikastream.afrikastream.ManageBlacklistMutation
import rw.afrikastream.afrikastream.MessagesSubscription
import rw.afrikastream.afrikastream.PingOnlineMutation
import rw.afrikastream.afrikastream.PingOnlineSubscription
import rw.afrikastream.afrikastream.PingTypingMutation
import rw.afrikastream.afrikastream.PingTypingSubscription
import rw.afrikastream.afrikastream.RemoveRoomMutation
import rw.afrikastream.afrikastream.RoomsSubscription
import rw.afrikastream.afrikastream.SearchMessagesQuery
import rw.afrikastream.afrikastream.bisonabiso.data.network.interceptors.BisoHeaderInterceptor
import rw.afrikastream.afrikastream.type.CustomType

/**
 * Holds no state of its own: every method goes to the companion's apolloClient, so any instance,
 * whether from getInstance or the constructor, talks to the same connection.
 */
class ChatRepository {


    fun addSubscriptionLogger() {
        apolloClient.addOnSubscriptionManagerStateChangeListener { oldState, newState ->
        }
    }

    /**
     * The Deferred completes with the server's Response, which can still carry GraphQL errors, so
     * callers need to check it as well as catch exceptions from the await.
     */
    fun changeRoomAvatar(roomId: Int, avatarId:Int): Deferred<Response<ChangeRoomAvatarMutation.Data>> {
        return apolloClient.mutate(
            ChangeRoomAvatarMutation(
                roomId,
                avatarId
            )
        ).toDeferred()
    }

    fun changeRoomTitle(roomId: Int, title: String): Deferred<Response<ChangeTitleMutation.Data>> {
        return apolloClient.mutate(
            ChangeTitleMutation(
                roomId,
                title
            )
        ).toDeferred()
    }

    fun createRoom(title: String, userIds: List<Int>): Deferred<Response<CreateRoomMutation.Data>> {
        return apolloClient.mutate(
            CreateRoomMutation(
                title,
                userIds
            )
        ).toDeferred()
    }

    fun createRoomMessage(roomId: Int, message: String,type: String, attachments: List<Int>): Deferred<Response<CreateMessageMutation.Data>> {
        return apolloClient.mutate(
            CreateMessageMutation(
                roomId,
                message,
                type,
                attachments
            )
        ).toDeferred()
    }

    /**
     * Returns the mutation call unstarted, so nothing is sent to the server until the caller
     * enqueues or awaits it.
     */
    fun deleteRoomMessages(roomId: Int, msgIds: List<Int>): ApolloMutationCall<DeleteMessagesMutation.Data> {
        return apolloClient.mutate(
            DeleteMessagesMutation(
                roomId,
                msgIds
            )
        )
    }

    /**
     * Works on the shared client, so switching subscriptions off here affects every subscriber,
     * not just this repository.
     */
    fun disableSubscriptions() {
        apolloClient.disableSubscriptions()

    }

    fun enableSubscriptions(){
        apolloClient.enableSubscriptions()
    }

    fun getBlacklist(): Deferred<Response<GetBlacklistQuery.Data>> {
        return apolloClient.query(GetBlacklistQuery()).toDeferred()
    }

    /**
     * cursor and limit go to the query unchanged; this method does no paging of its own.
     */
    fun getRoomMessages(roomId: Int, cursor: Int, limit: Int): Deferred<Response<GetRoomMessagesQuery.Data>> {
        return apolloClient.query(GetRoomMessagesQuery(
            roomId,
            cursor,
            limit
        )).toDeferred()
    }

    fun getRooms(): Deferred<Response<GetRoomsQuery.Data>> {
        return apolloClient.query(GetRoomsQuery()).toDeferred()
    }

    fun manageBlacklist(
        add: List<Int>,
        remove: List<Int>
    ): Deferred<Response<ManageBlacklistMutation.Data>> {
        return apolloClient.mutate(
            ManageBlacklistMutation(
                add,
                remove
            )
        ).toDeferred()
    }

    fun pingOnline(): Deferred<Response<PingOnlineMutation.Data>> {
        return apolloClient.mutate(PingOnlineMutation()).toDeferred()
    }

    fun pingTyping(roomId: Int): Deferred<Response<PingTypingMutation.Data>> {
        return apolloClient.mutate(
            PingTypingMutation(
                roomId
            )
        ).toDeferred()
    }

    fun removeRoom(roomId: Int): Deferred<Response<RemoveRoomMutation.Data>> {
        return apolloClient.mutate(
            RemoveRoomMutation(
                roomId
            )
        ).toDeferred()
    }

    fun searchRoomMessage(roomId: Int, term: String): Deferred<Response<SearchMessagesQuery.Data>> {
        return apolloClient.query(
            SearchMessagesQuery(
                roomId,
                term
            )
        ).toDeferred()
    }

    /**
     * Subscription calls start only when the caller executes them, and they all share the client's
     * single WebSocket transport.
     */
    fun subscribeToMessagesChannel(): ApolloSubscriptionCall<MessagesSubscription.Data> {
        return apolloClient.subscribe(MessagesSubscription())
    }

    fun subscribeToPingOnline(): ApolloSubscriptionCall<PingOnlineSubscription.Data> {
        return apolloClient.subscribe(PingOnlineSubscription())
    }

    fun subscribeToPingTyping(): ApolloSubscriptionCall<PingTypingSubscription.Data> {
        return apolloClient.subscribe(PingTypingSubscription())
    }

    fun subscribeToRoomsChannel(): ApolloSubscriptionCall<RoomsSubscription.Data> {
        return apolloClient.subscribe(RoomsSubscription())
    }

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without taking the lock.
         */
        @Volatile private var instance: ChatRepository? = null
        private val LOCK = Any()

        /**
         * Double-checked locking: the outer check skips the lock once an instance exists, and the
         * inner check stops two threads that both passed the outer check from each creating an
         * instance.
         */
        fun getInstance(): ChatRepository = instance?: synchronized(this){
            instance ?: ChatRepository().also {
                instance = it
            }
        }

        /**
         * A getter with no backing field, so each read builds a new OkHttpClient. apolloClient
         * reads it twice, which gives HTTP and WebSocket traffic separate clients with the same
         * interceptor and timeouts.
         */
        val okHttpClient: OkHttpClient
            get() {
            return OkHttpClient.Builder()
                .addInterceptor(BisoHeaderInterceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(240, TimeUnit.SECONDS)
                .build()
        }

        val apolloClient: ApolloClient =
            ApolloClient.builder()
                .serverUrl(System.getProperty("afrikastream.server")?.let { it + "graphql" } ?: "https://graphql.chat-service.example/graphql")
                .okHttpClient(this.okHttpClient)
                .subscriptionTransportFactory(WebSocketSubscriptionTransport.Factory(System.getProperty("afrikastream.server")?.let { "ws" + it.removePrefix("http") + "subscriptions" } ?: "wss://graphql.chat-service.example/subscriptions", this.okHttpClient))
                .addCustomTypeAdapter(CustomType.UNIX, object :
                    CustomTypeAdapter<Long> {
                    // Non-numeric UNIX values decode to 0
                    override fun decode(value: CustomTypeValue<*>): Long {
                        // The adapter takes a number only when it arrives as a BigDecimal, and
                        // toLong drops any fraction, so 12.9 decodes as 12.
                        val decimalValue = value.value as? BigDecimal
                        return decimalValue?.toLong() ?: 0L
                    }

                    override fun encode(value: Long): CustomTypeValue<*> {
                        // Wraps the Long as a GraphQL number, so UNIX values are sent back as
                        // numbers and not as strings.
                        return CustomTypeValue.GraphQLNumber(value)
                    }
                })
                .build()

    }
}
