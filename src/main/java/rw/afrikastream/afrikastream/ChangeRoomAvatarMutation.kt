/*
 * Defines a GraphQL mutation for the Apollo client that changes a chat room's avatar, sending two
 * integer IDs and reading back the updated room as a ChatRoomFragment. The client serialises the
 * variables object alongside QUERY_DOCUMENT and then calls parse. Parsing goes through
 * SimpleOperationResponseParser, which builds Data, then ChangeRoomAvatar, then Fragments from the
 * response reader. Each level's marshaller writes the same fields back out in the same shape. The
 * field tables in the companions must stay in step with the selections in QUERY_DOCUMENT, or
 * reading will miss fields.
 */
package rw.afrikastream.afrikastream

import com.apollographql.apollo.api.InputFieldMarshaller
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
import rw.afrikastream.afrikastream.fragment.ChatRoomFragment

/**
 * Being a data class, two instances with the same roomId and avatarId are equal and hash alike.
 */
data class ChangeRoomAvatarMutation(val roomId: Int, val avatarId: Int) : Mutation<ChangeRoomAvatarMutation.Data, ChangeRoomAvatarMutation.Data, Operation.Variables> {
   /**
    * Java serialization skips this field; the anonymous object reads roomId and avatarId from the
    * enclosing instance.
    */
   @Transient
   private val variables = object : Operation.Variables() {
      // The keys must match the $roomId and $avatarId names declared in QUERY_DOCUMENT, or the
      // server will not bind them.
      override fun valueMap() = mapOf(
       "roomId" to roomId,
       "avatarId" to avatarId
      )

      // Both values are written as Int to match the Int! types in the mutation signature.
      override fun marshaller() = InputFieldMarshaller {
        it.writeInt("roomId", roomId)
        it.writeInt("avatarId", avatarId)
      }
   }

  /**
   * Returns the same literal as OPERATION_ID, so the two must be changed together.
   */
  override fun operationId(): String = "127d12760b3855b1bf9530e48ffab418968aa9a64ca8767eb74af45f7045df48"

  override fun queryDocument(): String = QUERY_DOCUMENT
    
  /**
   * The raw and wrapped data types are the same Data class, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?) = data

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this mapper to turn the root reader into Data through Data.invoke.
   */
  override fun responseFieldMapper() = ResponseFieldMapper<Data> {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands this operation to the parser, which reads the response with responseFieldMapper using
   * the given scalar adapters.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Uses the library's default scalar adapters, which is enough here because the document declares
   * only Int variables.
   */
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  data class Data(val changeRoomAvatar: ChangeRoomAvatar) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], changeRoomAvatar.marshaller())
    }

    companion object {
      /**
       * The arguments map names the operation variables rather than fixed values, and false marks
       * the field as non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
           ResponseField.forObject("changeRoomAvatar", "changeRoomAvatar", mapOf<String, Any>("roomId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "roomId"), "avatarId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "avatarId")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = with(reader) {
         // readObject gives the lambda a reader scoped to the nested changeRoomAvatar object.
         Data(readObject<ChangeRoomAvatar>(RESPONSE_FIELDS[0]) { reader ->
          ChangeRoomAvatar(reader) }
        )
      }
    }
    // __typename defaults to "ChatRoom", which is the type that the fragment condition below
    // requires.
    data class ChangeRoomAvatar(
      val __typename: String = "ChatRoom",
      val fragments: Fragments
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        // Only index 0 of RESPONSE_FIELDS is written; the fragment's fields follow on the same
        // level.
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
           ResponseField.forString("__typename", "__typename", null, false, null),
           ResponseField.forString("__typename", "__typename", null, false, null)
)

        operator fun invoke(reader: ResponseReader): ChangeRoomAvatar = with(reader) {
           val __typename = readString(RESPONSE_FIELDS[0])
           // Passes the same reader rather than a nested one, because fragment fields sit beside
           // __typename in the JSON object.
           val fragments = Fragments(this)
          ChangeRoomAvatar(
           __typename = __typename,
           fragments = fragments
          )
        }
      }
      data class Fragments(
        val chatRoomFragment: ChatRoomFragment
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          // writeFragment merges the fragment's fields into the current object instead of nesting
          // them.
          it.writeFragment(chatRoomFragment.marshaller())
        }

        companion object {
          /**
           * The type condition makes the fragment apply only when __typename is "ChatRoom".
           */
          private val RESPONSE_FIELDS = arrayOf(
           ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ChatRoom"))))
)

          operator fun invoke(reader: ResponseReader): Fragments = with(reader) {
             val chatRoomFragment = readFragment<ChatRoomFragment>(RESPONSE_FIELDS[0]) { reader ->
              ChatRoomFragment(reader) 
}
            Fragments(
             chatRoomFragment = chatRoomFragment
            )
          }
        }
      }
    }
  }

  companion object {
   const val OPERATION_ID: String = "127d12760b3855b1bf9530e48ffab418968aa9a64ca8767eb74af45f7045df48"     
    /**
     * Minified once when the companion object is initialised. ${'$'} yields a literal dollar sign
     * inside the raw string, and trimMargin strips the leading pipes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation ChangeRoomAvatar(${'$'}roomId: Int!, ${'$'}avatarId: Int!) {
          |  changeRoomAvatar(roomId: ${'$'}roomId, avatarId: ${'$'}avatarId) {
          |    __typename
          |    ...ChatRoomFragment
          |  }
          |}
          |fragment ChatRoomFragment on ChatRoom {
          |  __typename
          |  id
          |  title
          |  createdAt
          |  is_group
          |  is_blocked
          |  cntNewMessages
          |  lastMessage {
          |    __typename
          |    ...MessageFragment
          |  }
          |  members {
          |    __typename
          |    ...ChatRoomMemberFragment
          |  }
          |  avatar {
          |    __typename
          |    ...MessageAttachmentFragment
          |  }
          |  opponent {
          |    __typename
          |    ...TnnUserFragment
          |  }
          |}
          |fragment MessageFragment on Message {
          |  __typename
          |  id
          |  user {
          |    __typename
          |    ...TnnUserFragment
          |  }
          |  msg
          |  type
          |  createdAt
          |  attachments {
          |    __typename
          |    ...MessageAttachmentFragment
          |  }
          |}
          |fragment TnnUserFragment on TnnUser {
          |  __typename
          |  id
          |  full_name
          |  photo
          |  photo_thumb
          |}
          |fragment MessageAttachmentFragment on MessageAttachment {
          |  __typename
          |  id
          |  mime
          |  size
          |  url
          |  meta {
          |    __typename
          |    ...MessageAttachmentMetaFragment
          |  }
          |}
          |fragment MessageAttachmentMetaFragment on MessageAttachmentMeta {
          |  __typename
          |  width
          |  height
          |  duration
          |  screnshots
          |  audio_codec
          |  video_codec
          |  picture_size
          |}
          |fragment ChatRoomMemberFragment on ChatRoomMember {
          |  __typename
          |  userId
          |  cntNewMessages
          |  isStaff
          |  tnnUser {
          |    __typename
          |    ...TnnUserFragment
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The returned name must equal the operation name "ChangeRoomAvatar" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ChangeRoomAvatar"
  }
  }
}
