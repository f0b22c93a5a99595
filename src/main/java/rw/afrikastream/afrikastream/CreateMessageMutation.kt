/*
 * Sends a "create message" GraphQL mutation through Apollo and turns the server's reply into typed
 * Kotlin objects. The instance holds the four inputs, and `variables` exposes them both to
 * Apollo's input writer and as a plain map. On the way back, `parse` passes the raw source to
 * Apollo's parser, which calls `responseFieldMapper` to build `Data`, then `CreateMessage`, then
 * `Fragments`, then `MessageFragment`. The `marshaller` methods go the other way, writing the
 * typed objects back out as response fields. The companion object holds the query text, operation
 * id and operation name that the overrides return.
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
import okio.BufferedSource
import rw.afrikastream.afrikastream.fragment.MessageFragment

/**
 * Each constructor argument becomes one GraphQL variable of the same name. As a data class, two
 * instances with equal inputs compare equal.
 */
data class CreateMessageMutation(
    val roomId: Int,
    val msg: String,
    val type: String,
    val attachments: List<Int?>
) : Mutation<CreateMessageMutation.Data, CreateMessageMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * `Data` serves as both the raw and the wrapped type parameter, so the parsed data is returned
   * as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * With no adapters supplied, only the default scalar adapters are used when decoding.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The parser reads the response and builds `Data` through `responseFieldMapper()` below.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The names written here must match `$roomId`, `$msg`, `$type` and `$attachments` in
    // `QUERY_DOCUMENT`, or the server cannot bind the arguments.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("roomId", roomId)
      writer.writeString("msg", msg)
      writer.writeString("type", type)
      // Elements are written one by one in list order, so an empty `attachments` list is sent as
      // an empty array.
      writer.writeList("attachments", object : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
          attachments.forEach {
            listItemWriter.writeInt(it);
          }
        }
      })
    }

    // This gives the same four values as a map. Here `attachments` is put in as the list itself,
    // not written element by element.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("roomId", roomId)
      put("msg", msg)
      put("type", type)
      put("attachments", attachments)
    }
  }

  data class Data(
      val createMessage: CreateMessage
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS.get(0), createMessage.marshaller())
    }

    companion object {
      /**
       * Each argument entry with kind "Variable" ties a `createMessage` argument to the operation
       * variable of the same name. The `false` marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("createMessage", "createMessage", mapOf<String, Any?>(
          "roomId" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "roomId"
      ),
          "msg" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "msg"
      ),
          "type" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "type"
      ),
          "attachments" to mapOf<String, Any?>(
          "kind" to "Variable",
          "variableName" to "attachments"
      )
      ), false, null)
      )

      /**
       * Reads the object at field index 0 and hands its nested reader to `CreateMessage` to build
       * the inner result.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(reader.readObject(RESPONSE_FIELDS.get(0)) { reader ->
        CreateMessage.invoke(reader)
      })
    }
  }

  data class CreateMessage(
      val __typename: String = "Message",
      val fragments: Fragments
  ) {
    /**
     * The fragment writes into the same writer as `__typename`, so its fields end up at the same
     * level rather than nested under a key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS.get(0), __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * `Fragments` reads from this same reader, because the fragment's fields sit next to
       * `__typename` in one response object.
       */
      operator fun invoke(reader: ResponseReader): CreateMessage = CreateMessage(
          __typename = reader.readString(RESPONSE_FIELDS.get(0)),
          fragments = Fragments.invoke(reader)
      )
    }

    data class Fragments(
        val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(messageFragment.marshaller())
      }

      companion object {
        /**
         * The type condition applies the fragment only when the object's `__typename` is
         * `Message`.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Message"))
        ))
        )

        /**
         * `readFragment` runs the block for a matching type, and `MessageFragment` then parses id,
         * user, msg, type, createdAt and attachments.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            messageFragment = reader.readFragment(RESPONSE_FIELDS.get(0)) { reader ->
              MessageFragment.invoke(reader)
            }
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "82916d0fc783017c56ad98ad4883534c68447a904bdb0ceef48004ac37a1e56e"

    /**
     * The document includes every fragment the mutation uses, directly or through other fragments,
     * so the server can resolve each spread. `${'$'}` puts a literal dollar sign into the Kotlin
     * string. `trimIndent` runs before `minify` compacts the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify((""
        + "mutation CreateMessage(${'$'}roomId: Int!, ${'$'}msg: String!, ${'$'}type: String!, ${'$'}attachments: [Int]!) {\n"
        + "  createMessage(roomId: ${'$'}roomId, msg: ${'$'}msg, type: ${'$'}type, attachments: ${'$'}attachments) {\n"
        + "    __typename\n"
        + "    ...MessageFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment MessageFragment on Message {\n"
        + "  __typename\n"
        + "  id\n"
        + "  user {\n"
        + "    __typename\n"
        + "    ...TnnUserFragment\n"
        + "  }\n"
        + "  msg\n"
        + "  type\n"
        + "  createdAt\n"
        + "  attachments {\n"
        + "    __typename\n"
        + "    ...MessageAttachmentFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment TnnUserFragment on TnnUser {\n"
        + "  __typename\n"
        + "  id\n"
        + "  full_name\n"
        + "  photo\n"
        + "  photo_thumb\n"
        + "}\n"
        + "fragment MessageAttachmentFragment on MessageAttachment {\n"
        + "  __typename\n"
        + "  id\n"
        + "  mime\n"
        + "  size\n"
        + "  url\n"
        + "  meta {\n"
        + "    __typename\n"
        + "    ...MessageAttachmentMetaFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment MessageAttachmentMetaFragment on MessageAttachmentMeta {\n"
        + "  __typename\n"
        + "  width\n"
        + "  height\n"
        + "  duration\n"
        + "  screnshots\n"
        + "  audio_codec\n"
        + "  video_codec\n"
        + "  picture_size\n"
        + "}")
        .trimIndent())

    /**
     * This name matches the operation name `CreateMessage` declared in `QUERY_DOCUMENT`.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateMessage"
    }
  }
}
