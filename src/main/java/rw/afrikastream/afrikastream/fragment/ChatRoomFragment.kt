/*
 * Converts a chat-room object between GraphQL response data and an immutable Kotlin value, in both
 * directions. The companion's invoke reads each field from a ResponseReader by its index in
 * RESPONSE_FIELDS, and marshaller writes the same fields to a ResponseWriter by the same indices,
 * so the table, the reader and the writer must stay aligned. Each nested object (last message,
 * members, avatar, opponent) reads its own __typename and then passes the same reader to a
 * Fragments holder. That holder parses a separate fragment class under a type condition.
 * FRAGMENT_DEFINITION holds the query text whose shape this parsing follows.
 */
package rw.afrikastream.afrikastream.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter
import rw.afrikastream.afrikastream.type.CustomType

/**
 * Holds one chat room as parsed from a response. lastMessage, avatar and opponent are nullable
 * because their fields are declared optional, while members is a required, non-null list.
 */
data class ChatRoomFragment(
  val __typename: String = "ChatRoom",
  val id: Int,
  val title: String,
  val createdAt: Long,
  val is_group: Boolean,
  val is_blocked: Boolean,
  val cntNewMessages: Int,
  val lastMessage: LastMessage?,
  val members: List<Member>,
  val avatar: Avatar?,
  val opponent: Opponent?
) : GraphqlFragment {
  /**
   * Writes fields by their position in RESPONSE_FIELDS, so reordering that array without changing
   * these indices would pair values with the wrong field definitions.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeInt(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    // The cast is needed because writeCustom takes a CustomTypeField. Entry 3 is built with
    // forCustomType and CustomType.UNIX, so the Long goes through the scalar adapter the client
    // uses for that type.
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, createdAt)
    writer.writeBoolean(RESPONSE_FIELDS[4], is_group)
    writer.writeBoolean(RESPONSE_FIELDS[5], is_blocked)
    writer.writeInt(RESPONSE_FIELDS[6], cntNewMessages)
    // When a room has no last message, the safe call passes writeObject a null marshaller, so the
    // field is written as null rather than as an empty object. Avatar and opponent below follow
    // the same rule.
    writer.writeObject(RESPONSE_FIELDS[7], lastMessage?.marshaller())
    // Each member is written as one list item through its own marshaller. For an empty members
    // list, forEach writes no items.
    writer.writeList(RESPONSE_FIELDS[8], members) { value, listItemWriter ->
      value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
    }
    writer.writeObject(RESPONSE_FIELDS[9], avatar?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[10], opponent?.marshaller())
  }

  /**
   * Wraps the room's last message: __typename comes straight from the response, and the message
   * body is carried by the nested Fragments.
   */
  data class LastMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment's marshaller write its fields into the same
     * writer. The object therefore comes out flat rather than nested under a separate fragment
     * key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename from entry 0, then passes the same reader on, so the fragment's fields
       * are taken from this same response object.
       */
      operator fun invoke(reader: ResponseReader): LastMessage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments(reader)
        return LastMessage(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Holds the MessageFragment selected by the ...MessageFragment spread on lastMessage in
     * FRAGMENT_DEFINITION.
     */
    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(messageFragment.marshaller())
      }

      companion object {
        /**
         * The fragment field carries a type condition on "Message", tying this fragment to objects
         * of that GraphQL type.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("Message"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment hands the reader for this object to MessageFragment.invoke, so the
          // message fields are parsed by that class, not here.
          val messageFragment = reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0]) {
            MessageFragment.invoke(it)
          }
          return Fragments(
            messageFragment = messageFragment
          )
        }
      }
    }
  }

  /**
   * One entry of the members list. It is built by the same two-step read as LastMessage, but its
   * body is a ChatRoomMemberFragment.
   */
  data class Member(
    val __typename: String = "ChatRoomMember",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Called once per list element by the readList lambda in the outer invoke.
       */
      operator fun invoke(reader: ResponseReader): Member {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments(reader)
        return Member(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val chatRoomMemberFragment: ChatRoomMemberFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(chatRoomMemberFragment.marshaller())
      }

      companion object {
        /**
         * The type condition names "ChatRoomMember", matching the spread inside members in
         * FRAGMENT_DEFINITION.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("ChatRoomMember"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val chatRoomMemberFragment = reader.readFragment<ChatRoomMemberFragment>(RESPONSE_FIELDS[0]) {
            ChatRoomMemberFragment.invoke(it)
          }
          return Fragments(
            chatRoomMemberFragment = chatRoomMemberFragment
          )
        }
      }
    }
  }

  /**
   * The room's optional avatar, stored as a MessageAttachmentFragment behind the usual __typename
   * read.
   */
  data class Avatar(
    val __typename: String = "MessageAttachment",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Avatar {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments(reader)
        return Avatar(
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
         * The type condition is "MessageAttachment"; it has to agree with the type the avatar
         * spread targets.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("MessageAttachment"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val messageAttachmentFragment = reader.readFragment<MessageAttachmentFragment>(RESPONSE_FIELDS[0]) {
            MessageAttachmentFragment.invoke(it)
          }
          return Fragments(
            messageAttachmentFragment = messageAttachmentFragment
          )
        }
      }
    }
  }

  /**
   * The optional other party of the room, parsed into a TnnUserFragment.
   */
  data class Opponent(
    val __typename: String = "TnnUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Opponent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments(reader)
        return Opponent(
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
         * The type condition is "TnnUser", matching the opponent spread in FRAGMENT_DEFINITION.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TnnUser"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val tnnUserFragment = reader.readFragment<TnnUserFragment>(RESPONSE_FIELDS[0]) {
            TnnUserFragment.invoke(it)
          }
          return Fragments(
            tnnUserFragment = tnnUserFragment
          )
        }
      }
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to and including its leading '|', which leaves plain GraphQL
     * text. The four spreads name the fragment classes that the nested Fragments types parse, so
     * renaming either side means changing the other.
     */
    val FRAGMENT_DEFINITION: String = """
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
        """.trimMargin()

    /**
     * The order here is the index contract shared by invoke and marshaller: 0 is __typename, 3 is
     * createdAt and 10 is opponent. The fourth argument false marks a field as required, while
     * true marks lastMessage, avatar and opponent as optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("id", "id", null, false, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.UNIX, null),
      ResponseField.forBoolean("is_group", "is_group", null, false, null),
      ResponseField.forBoolean("is_blocked", "is_blocked", null, false, null),
      ResponseField.forInt("cntNewMessages", "cntNewMessages", null, false, null),
      ResponseField.forObject("lastMessage", "lastMessage", null, true, null),
      ResponseField.forList("members", "members", null, false, null),
      ResponseField.forObject("avatar", "avatar", null, true, null),
      ResponseField.forObject("opponent", "opponent", null, true, null)
    )

    /**
     * Reads fields by index and builds the value. For a room with id 7, two members and no avatar,
     * the result has a members list of size 2 and avatar set to null.
     */
    operator fun invoke(reader: ResponseReader): ChatRoomFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])
      val id = reader.readInt(RESPONSE_FIELDS[1])
      val title = reader.readString(RESPONSE_FIELDS[2])
      // This is the same cast as in marshaller. The Long type argument tells the reader which
      // Kotlin type the UNIX adapter's result is taken as.
      val createdAt = reader.readCustomType<Long>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
      val is_group = reader.readBoolean(RESPONSE_FIELDS[4])
      val is_blocked = reader.readBoolean(RESPONSE_FIELDS[5])
      val cntNewMessages = reader.readInt(RESPONSE_FIELDS[6])
      val lastMessage = reader.readObject<LastMessage>(RESPONSE_FIELDS[7]) {
        LastMessage(it)
      }
      // The outer lambda receives one item reader per list element and turns each element into a
      // Member through readObject.
      val members = reader.readList<Member>(RESPONSE_FIELDS[8]) {
        it.readObject<Member> { Member(it) }
      }
      val avatar = reader.readObject<Avatar>(RESPONSE_FIELDS[9]) {
        Avatar(it)
      }
      val opponent = reader.readObject<Opponent>(RESPONSE_FIELDS[10]) {
        Opponent(it)
      }
      // Arguments are passed by name, so the constructor's parameter order doesn't have to match
      // the read order.
      return ChatRoomFragment(
        __typename = __typename,
        id = id,
        title = title,
        createdAt = createdAt,
        is_group = is_group,
        is_blocked = is_blocked,
        cntNewMessages = cntNewMessages,
        lastMessage = lastMessage,
        members = members,
        avatar = avatar,
        opponent = opponent
      )
    }
  }
}
