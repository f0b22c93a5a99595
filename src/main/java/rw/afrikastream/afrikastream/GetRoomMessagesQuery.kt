/*
 * Describes a GraphQL query that fetches one page of messages in a room, with the room, cursor and
 * limit passed as integer variables. Apollo sends the minified query document and operation ID,
 * then calls parse with the response body. SimpleOperationResponseParser uses responseFieldMapper
 * to build the nested tree: Data holds GetRoomMessages, which holds Result items, each of which
 * holds Fragments and then MessageFragment. Each marshaller writes that tree back in the same
 * field order. At each level, the position of each entry in RESPONSE_FIELDS must match the
 * position used by its reader and marshaller.
 */
package rw.afrikastream.afrikastream

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.internal.QueryDocumentMinifier
import com.apollographql.apollo.response.ScalarTypeAdapters
import okio.BufferedSource
import rw.afrikastream.afrikastream.fragment.MessageFragment

/**
 * Each instance describes one request, and the data class equality compares only room, cursor and
 * limit.
 */
data class GetRoomMessagesQuery(
    val room: Int,
    val cursor: Int,
    val limit: Int
) : Query<GetRoomMessagesQuery.Data, GetRoomMessagesQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // These keys must match the variable names declared in QUERY_DOCUMENT ($room, $cursor,
        // $limit), or the server will not bind them.
        override fun valueMap(): Map<String, Any> = mapOf(
            "room" to room,
            "cursor" to cursor,
            "limit" to limit
        )

        // Each value is written as an Int, matching the Int! declarations in the document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("room", room)
            writer.writeInt("cursor", cursor)
            writer.writeInt("limit", limit)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped result type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * The parser reads the JSON and builds Data through responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
        Response<Data> = SimpleOperationResponseParser.parse(
        source, this, scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source,
        ScalarTypeAdapters.DEFAULT)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
    }

    override fun name(): OperationName = OPERATION_NAME

    data class Data(
        val getRoomMessages: GetRoomMessages
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], getRoomMessages.marshaller())
        }

        companion object {
            /**
             * Each argument of getRoomMessages is bound to the operation variable of the same name
             * rather than to a literal. The false marks the field as non-nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("getRoomMessages", "getRoomMessages", mapOf<String, Any>(
                    "room" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "room"),
                    "cursor" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "cursor"),
                    "limit" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "limit")), false, null)
            )

            /**
             * Reads the single getRoomMessages object and hands its nested reader to
             * GetRoomMessages.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    GetRoomMessages(reader)
                }
            )
        }
    }

    data class GetRoomMessages(
        val __typename: String = "RoomMessages",
        val results: List<Result>
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null item inside results is passed on and written as a null object.
            writer.writeList(RESPONSE_FIELDS[1], results
            ) { it, listItemWriter ->
                if (it != null) for (item in it) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is results. Both invoke and marshaller depend on
             * this order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("results", "results", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): GetRoomMessages = GetRoomMessages(
                reader.readString(RESPONSE_FIELDS[0]), reader.readList(RESPONSE_FIELDS[1]) { reader
                    ->
                    reader.readObject { reader ->
                        Result(reader)
                    }
                })
        }
    }

    data class Result(
        val __typename: String = "Message",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Fragment fields go into the same writer right after __typename, so the message
            // fields sit at the same JSON level as the typename.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val messageFragment: MessageFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(messageFragment.marshaller())
            }

            companion object {
                /**
                 * The type condition limits MessageFragment to objects whose typename is Message.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf<ResponseField
                        .Condition>(
                    ResponseField.Condition.typeCondition(arrayOf("Message"))))
                )

                /**
                 * Passes the reader for the current object, not a nested one, to MessageFragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                        MessageFragment(reader)
                    }
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Result = Result(
                reader.readString(RESPONSE_FIELDS[0]), Fragments((reader))
            )
        }
    }

    companion object {
        /**
         * operationId() returns this constant, and queryDocument() returns the text below. The two
         * are used together for every request of this query.
         */
        const val OPERATION_ID: String =
                "8679b8925fa8034cc6d2ee8970140ccddd90c918c2f606f220a79a15e3f77fb7"

        /**
         * Minify removes formatting whitespace. The document also defines TnnUserFragment,
         * MessageAttachmentFragment and MessageAttachmentMetaFragment, because GraphQL requires
         * every fragment spread to be defined in the same document.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query GetRoomMessages(\$room: Int!, \$cursor: Int!, \$limit: Int!) {\n  get" +
                "RoomMessages(room: \$room, cursor: \$cursor, limit: \$limit) {\n    __typena" +
                "me\n    results {\n      __typename\n      ...MessageFragment\n    }\n  }\n}" +
                "\nfragment MessageFragment on Message {\n  __typename\n  id\n  user {\n    " +
                "__typename\n    ...TnnUserFragment\n  }\n  msg\n  type\n  createdAt\n  attac" +
                "hments {\n    __typename\n    ...MessageAttachmentFragment\n  }\n}\nfragment " +
                "TnnUserFragment on TnnUser {\n  __typename\n  id\n  full_name\n  photo\n  photo" +
                "_thumb\n}\nfragment MessageAttachmentFragment on MessageAttachment {\n  __typen" +
                "ame\n  id\n  mime\n  size\n  url\n  meta {\n    __typename\n    ...MessageAttach" +
                "mentMetaFragment\n  }\n}\nfragment MessageAttachmentMetaFragment on MessageAtta" +
                "chmentMeta {\n  __typename\n  width\n  height\n  duration\n  screnshots\n  audi" +
                "o_codec\n  video_codec\n  picture_size\n}")

        /**
         * name() returns this value, which matches the operation name in the query text.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetRoomMessages"
        }
    }
}
