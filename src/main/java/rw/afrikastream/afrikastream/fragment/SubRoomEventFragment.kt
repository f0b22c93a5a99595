/*
 * Converts a SubRoomEvent GraphQL response to Kotlin objects and back. Each companion invoke reads
 * its level from a ResponseReader, and each marshaller writes that level back. Room hands its own
 * reader on to Fragments, which builds a SubRoom. Each level keeps a private RESPONSE_FIELDS array
 * that both its reader and its writer index into.
 */
package rw.afrikastream.afrikastream.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import rw.afrikastream.afrikastream.type.RoomEventType

data class SubRoomEventFragment(
  val __typename: String = "SubRoomEvent",
  val type: RoomEventType,
  val room: Room
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The enum is written as its rawValue string, which is the same string form the reader passes
    // to RoomEventType.safeValueOf.
    writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
    writer.writeObject(RESPONSE_FIELDS[2], room.marshaller())
  }

  data class Room(
    val __typename: String = "SubRoom",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragments writes into this same writer, so the fields of SubRoom land next to __typename
      // in the room object rather than one level deeper.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val subRoom: SubRoom
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(subRoom.marshaller())
      }

      companion object {
        /**
         * The single entry is a fragment field with a type condition on "SubRoom", so readFragment
         * reads SubRoom only when the object's __typename is SubRoom.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SubRoom"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws a NullPointerException when readFragment returns null, for example when
          // the type condition does not match.
          val subRoom = reader.readFragment<SubRoom>(RESPONSE_FIELDS[0]) { reader -> SubRoom(reader) }!!
          return Fragments(
            subRoom = subRoom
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
        // Fragments gets the room's reader itself rather than a nested one, because the ...SubRoom
        // spread's fields sit beside __typename in the room object.
        val fragments = Fragments(reader)
        return Room(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forObject("room", "room", null, false, null)
    )

    /**
     * The GraphQL text for this fragment. trimMargin strips the leading whitespace and the '|'
     * margin from each line.
     */
    val FRAGMENT_DEFINITION: String = """fragment SubRoomEventFragment on SubRoomEvent {
        |  __typename
        |  type
        |  room {
        |    __typename
        |    ...SubRoom
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): SubRoomEventFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])
      // A missing type string fails at the !! before any enum conversion takes place.
      val type = RoomEventType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
      val room = reader.readObject<Room>(RESPONSE_FIELDS[2]) { reader -> Room(reader) }!!
      return SubRoomEventFragment(
        __typename = __typename,
        type = type,
        room = room
      )
    }
  }
}
