/*
 * Declares an Apollo GraphQL subscription named Messages that takes no variables and turns each
 * pushed response into nested Data, Messages and Fragments objects. Parsing starts at parse, which
 * hands the source to SimpleOperationResponseParser; that parser calls responseFieldMapper to
 * build Data from a ResponseReader. Data reads the nullable messages object, and Messages reads
 * __typename and then passes the same reader on to Fragments, which reads SubMessageEventFragment
 * under a SubMessageEvent type condition. Marshalling runs the same chain in the other direction.
 */
package rw.afrikastream.afrikastream

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.internal.QueryDocumentMinifier
import com.apollographql.apollo.response.ScalarTypeAdapters
import okio.BufferedSource
import rw.afrikastream.afrikastream.fragment.SubMessageEventFragment

/**
 * Data serves as both the raw and the wrapped data type, so wrapData can return its argument
 * unchanged.
 */
class MessagesSubscription : Subscription<MessagesSubscription.Data, MessagesSubscription.Data, Operation.Variables>{

    data class Data(val messages: Messages?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // The messages field is declared optional, so a null messages writes a null object
                // rather than failing.
                it.writeObject(RESPONSE_FIELDS[0], messages?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("messages", "messages",
                    null, true, null)
            )

            operator fun invoke(reader: ResponseReader) = reader.run {
                Data(
                    messages = readObject(RESPONSE_FIELDS[0]) { reader ->
                        Messages(reader)}
                )
            }
        }}


    /**
     * The default __typename only applies when a Messages is built by hand; the reader path always
     * passes the value from the response.
     */
    data class Messages(
        val __typename: String = "SubMessageEvent",
        val fragments: Fragments) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes its fields through the same writer as __typename, so they
                // sit at the same level of the messages object and are not nested beneath it.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename",
                    null, false, null),
                ResponseField.forString("__typename", "__typename",
                    null, false, null)
            )

            /**
             * Fragments receives the same reader, so the fragment's fields are read from the
             * messages object itself once __typename has been read.
             */
            operator fun invoke(reader: ResponseReader): Messages = reader.run {
                Messages(
                    __typename = readString(RESPONSE_FIELDS[0]),
                    fragments = Fragments(reader)
                )}}

        data class Fragments(val subMessageEventFragment: SubMessageEventFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(subMessageEventFragment.marshaller()) }
            companion object {
                /**
                 * The type condition on SubMessageEvent ties readFragment to responses whose
                 * __typename is that type.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("SubMessageEvent"))))
                )

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    Fragments(readFragment(RESPONSE_FIELDS[0]) { reader ->
                        SubMessageEventFragment(reader)})}}}}



    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }


    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        // The subscription declares no arguments in its query text, so the shared empty variables
        // object is enough.
        return Operation.EMPTY_VARIABLES
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // The parser calls this with a reader positioned at the response's data root; Data(it)
        // resolves to the companion invoke.
        return ResponseFieldMapper { Data(it) }
    }

    /**
     * No custom scalar adapters are registered, so the single-argument overload falls back to the
     * defaults.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource,scalarTypeAdapters : ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this ,scalarTypeAdapters)
    }

    companion object {
        const val OPERATION_ID: String = "7bf6c6a28b51d02005245b662df9343d05580f238b2ee2c03e7b0f4a4eaef2e5"
        /**
         * Every fragment reachable from SubMessageEventFragment is included, because a GraphQL
         * document must define each fragment that it spreads; minify compacts the text once when
         * the companion is initialised.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""subscription Messages {
  messages {
    __typename
    ...SubMessageEventFragment
  }
}
fragment SubMessageEventFragment on SubMessageEvent {
  __typename
  type
  message {
    __typename
    ...MessageFragment
  }
  room {
    __typename
    ...ChatRoomFragment
  }
}
fragment MessageFragment on Message {
  __typename
  id
  user {
    __typename
    ...TnnUserFragment
  }
  msg
  type
  createdAt
  attachments {
    __typename
    ...MessageAttachmentFragment
  }
}
fragment TnnUserFragment on TnnUser {
  __typename
  id
  full_name
  photo
  photo_thumb
}
fragment MessageAttachmentFragment on MessageAttachment {
  __typename
  id
  mime
  size
  url
  meta {
    __typename
    ...MessageAttachmentMetaFragment
  }
}
fragment MessageAttachmentMetaFragment on MessageAttachmentMeta {
  __typename
  width
  height
  duration
  screnshots
  audio_codec
  video_codec
  picture_size
}
fragment ChatRoomFragment on ChatRoom {
  __typename
  id
  title
  createdAt
  is_group
  is_blocked
  cntNewMessages
  lastMessage {
    __typename
    ...MessageFragment
  }
  members {
    __typename
    ...ChatRoomMemberFragment
  }
  avatar {
    __typename
    ...MessageAttachmentFragment
  }
  opponent {
    __typename
    ...TnnUserFragment
  }
}
fragment ChatRoomMemberFragment on ChatRoomMember {
  __typename
  userId
  cntNewMessages
  isStaff
  tnnUser {
    __typename
    ...TnnUserFragment
  }
}""")

        /**
         * The name returned here matches the operation name declared in the query document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "Messages"
            }
        }
    }
}
