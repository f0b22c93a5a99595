/*
 * Converts a GraphQL Message fragment between Apollo response readers and writers and an immutable
 * data class. Reading starts at the companion invoke operator, which reads the message's own
 * fields and hands the user and each attachment to their nested classes. Each nested class reads
 * __typename and then passes the same reader to its Fragments holder, which parses TnnUserFragment
 * or MessageAttachmentFragment. Writing mirrors this path through marshaller() at each level.
 * Every RESPONSE_FIELDS array is used by position, so the array entries, the reads and the writes
 * must stay in the same order.
 */
package rw.afrikastream.afrikastream.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import rw.afrikastream.afrikastream.type.CustomType

data class MessageFragment(
  val __typename: String = "Message",
  val id: Int,
  val user: User,
  val msg: String,
  val type: String?,
  val createdAt: Long,
  val attachments: List<Attachment?>?
) : GraphqlFragment {
  /**
   * Writes the fields in the order and with the descriptors that invoke reads them; the nullable
   * type is passed through unchanged.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeInt(RESPONSE_FIELDS[1], id)
    writer.writeObject(RESPONSE_FIELDS[2], user.marshaller())
    writer.writeString(RESPONSE_FIELDS[3], msg)
    writer.writeString(RESPONSE_FIELDS[4], type)
    // The cast is needed because writeCustom takes a CustomTypeField; it holds only while index 5
    // is the entry built with forCustomType.
    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, createdAt)
    // Each list item that is null is written as a null object through it?.marshaller(), so null
    // entries survive a round trip.
    writer.writeList(RESPONSE_FIELDS[6], attachments) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
  }

  data class User(
    val __typename: String = "TnnUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same writer after __typename, flat on the user
      // object rather than nested under a key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // Fragments reads from the same reader, so the TnnUserFragment fields come from the same
        // user object as __typename.
        val fragments = Fragments(reader)
        return User(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val tnnUserFragment: TnnUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(tnnUserFragment.marshaller())
      }

      companion object {
        /**
         * The type condition limits this fragment to objects whose type is TnnUser.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("TnnUser"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val tnnUserFragment = reader.readFragment<TnnUserFragment>(RESPONSE_FIELDS[0]) { reader ->
            TnnUserFragment(reader)
          }
          return Fragments(
            tnnUserFragment = tnnUserFragment
          )
        }
      }
    }
  }

  data class Attachment(
    val __typename: String = "MessageAttachment",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // As with User, the attachment fragment's fields are written flat into the same writer after
      // __typename.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Attachment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments(reader)
        return Attachment(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val messageAttachmentFragment: MessageAttachmentFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(messageAttachmentFragment.marshaller())
      }

      companion object {
        /**
         * The type condition limits this fragment to objects whose type is MessageAttachment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("MessageAttachment"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val messageAttachmentFragment =
              reader.readFragment<MessageAttachmentFragment>(RESPONSE_FIELDS[0]) { reader ->
            MessageAttachmentFragment(reader)
          }
          return Fragments(
            messageAttachmentFragment = messageAttachmentFragment
          )
        }
      }
    }
  }

  companion object {
    /**
     * Indexes 0 to 6 are __typename, id, user, msg, type, createdAt and attachments. Only type and
     * attachments are marked nullable, which matches the nullable Kotlin properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("id", "id", null, false, null),
      ResponseField.forObject("user", "user", null, false, null),
      ResponseField.forString("msg", "msg", null, false, null),
      ResponseField.forString("type", "type", null, true, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.UNIX, null),
      ResponseField.forList("attachments", "attachments", null, true, null)
    )

    /**
     * The raw GraphQL document, as specified by the query
     */
    val FRAGMENT_DEFINITION: String = """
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
    """.trimMargin()

    /**
     * Reads the fields by index in array order. The user and each attachment are parsed by their
     * nested invoke operators from the sub-readers that readObject and readList supply.
     */
    operator fun invoke(reader: ResponseReader): MessageFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])
      val id = reader.readInt(RESPONSE_FIELDS[1])
      val user = reader.readObject<MessageFragment.User>(RESPONSE_FIELDS[2]) { reader ->
            MessageFragment.User(reader)
          }
      val msg = reader.readString(RESPONSE_FIELDS[3])
      val type = reader.readString(RESPONSE_FIELDS[4])
      // createdAt is declared with the UNIX custom scalar and read as a Long. The cast relies on
      // index 5 being a CustomTypeField.
      val createdAt = reader.readCustomType<Long>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
      // Each element is read as a nullable object, so a null entry in the response stays null in
      // the list.
      val attachments = reader.readList<MessageFragment.Attachment?>(RESPONSE_FIELDS[6]) { reader ->
        reader.readObject<MessageFragment.Attachment?> { reader ->
          MessageFragment.Attachment(reader)
        }
      }
      return MessageFragment(
        __typename = __typename,
        id = id,
        user = user,
        msg = msg,
        type = type,
        createdAt = createdAt,
        attachments = attachments
      )
    }
  }
}
