/*
 * Maps the GraphQL fragment SubMessageEventFragment between Apollo response readers and writers
 * and a Kotlin data class. The companion's invoke reads the event's typename, event type, message
 * object and room object in field-array order. Message and Room each read their own typename and
 * then hand the same reader to a Fragments holder, which parses MessageFragment or
 * ChatRoomFragment out of that object. The marshallers write the fields back in the same order,
 * and the nested fragments are written into the parent object.
 */
package rw.afrikastream.afrikastream.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter
import rw.afrikastream.afrikastream.type.MessageEventType

data class SubMessageEventFragment(
  val __typename: String = "SubMessageEvent",
  val type: MessageEventType,
  val message: Message,
  val room: Room
) : GraphqlFragment {
  /**
   * Writes each value at the same index that invoke reads it from. The enum goes out as its
   * rawValue string.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
    writer.writeObject(RESPONSE_FIELDS[2], message.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], room.marshaller())
  }

  /**
   * Carries the typename plus the MessageFragment parsed from the same JSON object, not a
   * separately nested object.
   */
  data class Message(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's marshaller writes into this same writer, so MessageFragment's fields sit
      // beside __typename inside the message object.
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
         * The type condition ties this fragment read to objects whose typename is "Message".
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Message"))))
        )

        /**
         * Takes the reader already positioned on the message object, so MessageFragment parses the
         * fields of that object.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val messageFragment = reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0]) {
            MessageFragment.invoke(it)
           }
          return Fragments(
            messageFragment = messageFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Message {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // Fragments reuses the same reader as the typename read, so both parse the one message
        // object.
        val fragments = Fragments.invoke(reader)
        return Message(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  /**
   * Same shape as Message, but with typename "ChatRoom" and ChatRoomFragment.
   */
  data class Room(
    val __typename: String = "ChatRoom",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val chatRoomFragment: ChatRoomFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(chatRoomFragment.marshaller())
      }

      companion object {
        /**
         * The type condition ties this fragment read to objects whose typename is "ChatRoom".
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ChatRoom"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val chatRoomFragment = reader.readFragment<ChatRoomFragment>(RESPONSE_FIELDS[0]) {
            ChatRoomFragment.invoke(it)
           }
          return Fragments(
            chatRoomFragment = chatRoomFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Room {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val fragments = Fragments.invoke(reader)
        return Room(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * Index order here, from 0 to 3, is what marshaller and invoke both rely on, so reordering
     * entries would pair values with the wrong fields.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forObject("message", "message", null, false, null),
      ResponseField.forObject("room", "room", null, false, null)
    )

    /**
     * GraphQL text for this fragment. Because it spreads MessageFragment and ChatRoomFragment, any
     * document that includes it must also define those two fragments.
     */
    val FRAGMENT_DEFINITION: String = 
    """
    |fragment SubMessageEventFragment on SubMessageEvent {
    |  __typename
    |  type
    |  message {
    |    __typename
    |    ...MessageFragment
    |  }
    |  room {
    |    __typename
    |    ...ChatRoomFragment
    |  }
    |}
    """.trimMargin()

    operator fun invoke(reader: ResponseReader): SubMessageEventFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])
      // The response carries the enum as a string, which safeValueOf turns into a
      // MessageEventType.
      val type = MessageEventType.safeValueOf(reader.readString(RESPONSE_FIELDS[1]))
      // The lambda gets a reader scoped to the message object, which Message.invoke then reads.
      val message = reader.readObject<Message>(RESPONSE_FIELDS[2]) {
        Message.invoke(it)
      }
      val room = reader.readObject<Room>(RESPONSE_FIELDS[3]) {
        Room.invoke(it)
      }
      return SubMessageEventFragment(
        __typename = __typename,
        type = type,
        message = message,
        room = room
      )
    }
  }
}
