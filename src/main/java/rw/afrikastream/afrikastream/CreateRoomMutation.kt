/*
 * Builds an Apollo GraphQL mutation that creates a chat room from a title and a list of integer
 * user ids, then turns the server reply into typed Kotlin objects. The instance gives Apollo its
 * query document, id, name and variables, and the variables serialize title and users both as a
 * plain map and through a typed marshaller. On parse, SimpleOperationResponseParser feeds a
 * ResponseReader into responseFieldMapper. That builds Data, then CreateRoom, then Fragments, then
 * ChatRoomFragment, each from the same nested JSON object. The marshaller methods write the same
 * tree back out in that order.
 */
package rw.afrikastream.afrikastream

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputFieldWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.internal.QueryDocumentMinifier
import com.apollographql.apollo.response.ScalarTypeAdapters
import java.io.IOException
import okio.BufferedSource
import rw.afrikastream.afrikastream.fragment.ChatRoomFragment

/**
 * mutation CreateRoom($title: String!, $users: [Int!]!){
 *   createRoom(
 *     title: $title,
 *     users: $users
 *   ) {
 *     __typename
 *     ...ChatRoomFragment
 *   }
 * }
 */
data class CreateRoomMutation (val title: String, val users: List<Int>) : Mutation<CreateRoomMutation.Data, CreateRoomMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The operation's data type and its wrapped type are both Data, so the value passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns the single variables object built with this instance, so repeated calls see the same
     * title and users.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source,
    this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Data(it) resolves to the companion's invoke(reader), not the constructor, because the
     * constructor takes a CreateRoom.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // The keys must match the $title and $users names in QUERY_DOCUMENT, or the server
            // gets unbound variables.
            val result = mutableMapOf<String, Any?>()
            result["title"] = title
            result["users"] = users
            return result
        }

        // Writes the same values as valueMap, but typed, so users goes out as a JSON array of ints
        // in list order.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                it.writeString("title", title)
                it.writeList("users", object : InputFieldWriter.ListWriter {
                    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                        // An empty users list writes an empty array rather than omitting the
                        // field, since writeList is always called.
                        users.forEach { listItemWriter.writeInt(it) }
                    }
                })
            }
        }
    }

    /**
     * Root of the response, holding the single non-null createRoom object.
     */
    data class Data(val createRoom: CreateRoom) : Operation.Data {
        /**
         * Delegates the nested object's contents to CreateRoom.marshaller under the createRoom
         * field descriptor.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], createRoom.marshaller())
        }

        companion object {
            /**
             * The argument map marks title and users as Variable references, so Apollo fills them
             * from variables() rather than literals; false marks the field non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("createRoom", "createRoom", mapOf<String,
            Any>(
                    "title" to mapOf<String, Any>(
                            "kind"
                                    to
                                    "Variable",
                            "variableName"
                                    to
                                    "title"
                    ),
                    "users" to mapOf<String, Any>(
                            "kind"
                                    to
                                    "Variable", "variableName" to "users")), false, null)
            )

            /**
             * The !! throws NullPointerException when the reply has a null or missing createRoom,
             * such as a failed mutation with only errors.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readObject<CreateRoom>(RESPONSE_FIELDS[0]) { reader2 ->
                CreateRoom(reader2)
                }!!)
            }

        }

    }

    /**
     * The default "ChatRoom" applies only when built by hand, since invoke always passes the
     * __typename read from the response.
     */
    data class CreateRoom(val __typename: String = "ChatRoom", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment writes onto the same writer, so its fields land beside __typename in
            // one JSON object, not nested under a new key.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Only the first descriptor is read, and __typename must be read before the fragment
             * so the type condition below can be checked.
             */
            operator fun invoke(reader: ResponseReader): CreateRoom {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val fragments = Fragments(reader)
                // The !! throws when the response lacks __typename.
                return CreateRoom(__typename!!, fragments)
            }

        }

        /**
         * Holds the ChatRoomFragment parsed from the very object that CreateRoom read, not from a
         * child field.
         */
        data class Fragments(val chatRoomFragment: ChatRoomFragment) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(chatRoomFragment.marshaller())
            }

            companion object {
                /**
                 * The type condition means the fragment is read only when __typename is
                 * "ChatRoom". For any other type readFragment yields null and the !! in invoke
                 * throws.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf<String>(
                        "ChatRoom"
                ))))
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment<ChatRoomFragment>(RESPONSE_FIELDS[0]) { reader2 ->
                    ChatRoomFragment(reader2)
                    }!!)
                }

            }

        }

    }

    companion object {

        /**
         * Returned unchanged by every instance's operationId(), whatever the variable values.
         */
        const val OPERATION_ID: String = "7fa61e9af15d4e4b3bde66189bba0a71b9fedd006ef78c9d21e1878f9155e7d3"

        /**
         * Every fragment reached through ChatRoomFragment, including the nested MessageFragment,
         * TnnUserFragment and attachment ones, must be defined in this one document for the server
         * to accept the spreads. The \$ escapes stop Kotlin string interpolation, and minify
         * collapses the whitespace before sending.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation CreateRoom(\$title: String!, \$users: [Int!]!) {\n" +
                        "  createRoom(title: \$title, users: \$users) {\n" +
                        "    __typename\n" +
                        "    ...ChatRoomFragment\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment ChatRoomFragment on ChatRoom {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  title\n" +
                        "  createdAt\n" +
                        "  is_group\n" +
                        "  is_blocked\n" +
                        "  cntNewMessages\n" +
                        "  lastMessage {\n" +
                        "    __typename\n" +
                        "    ...MessageFragment\n" +
                        "  }\n" +
                        "  members {\n" +
                        "    __typename\n" +
                        "    ...ChatRoomMemberFragment\n" +
                        "  }\n" +
                        "  avatar {\n" +
                        "    __typename\n" +
                        "    ...MessageAttachmentFragment\n" +
                        "  }\n" +
                        "  opponent {\n" +
                        "    __typename\n" +
                        "    ...TnnUserFragment\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment MessageFragment on Message {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  user {\n" +
                        "    __typename\n" +
                        "    ...TnnUserFragment\n" +
                        "  }\n" +
                        "  msg\n" +
                        "  type\n" +
                        "  createdAt\n" +
                        "  attachments {\n" +
                        "    __typename\n" +
                        "    ...MessageAttachmentFragment\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment TnnUserFragment on TnnUser {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  full_name\n" +
                        "  photo\n" +
                        "  photo_thumb\n" +
                        "}\n" +
                        "fragment MessageAttachmentFragment on MessageAttachment {\n" +
                        "  __typename\n" +
                        "  id\n" +
                        "  mime\n" +
                        "  size\n" +
                        "  url\n" +
                        "  meta {\n" +
                        "    __typename\n" +
                        "    ...MessageAttachmentMetaFragment\n" +
                        "  }\n" +
                        "}\n" +
                        "fragment MessageAttachmentMetaFragment on MessageAttachmentMeta {\n" +
                        "  __typename\n" +
                        "  width\n" +
                        "  height\n" +
                        "  duration\n" +
                        "  screnshots\n" +
                        "  audio_codec\n" +
                        "  video_codec\n" +
                        "  picture_size\n" +
                        "}\n" +
                        "fragment ChatRoomMemberFragment on ChatRoomMember {\n" +
                        "  __typename\n" +
                        "  userId\n" +
                        "  cntNewMessages\n" +
                        "  isStaff\n" +
                        "  tnnUser {\n" +
                        "    __typename\n" +
                        "    ...TnnUserFragment\n" +
                        "  }\n" +
                        "}"
        )

        /**
         * Must match the operation name CreateRoom declared inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CreateRoom"
        }

    }

}
