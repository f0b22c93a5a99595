/*
 * Maps a ChatRoomMember GraphQL fragment between Apollo response data and Kotlin values, in both
 * directions. Each companion invoke reads fields through a ResponseReader in the order of its
 * RESPONSE_FIELDS array, and each marshaller writes them back through the same array indices, so
 * both sides depend on that array's ordering. Reading goes from the member to its tnnUser object,
 * then into Fragments, which hands off to TnnUserFragment. FRAGMENT_DEFINITION holds the query
 * text this mapping follows.
 */
package rw.afrikastream.afrikastream.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

data class ChatRoomMemberFragment(
  val __typename: String = "ChatRoomMember",
  val userId: Int,
  val cntNewMessages: Int,
  val isStaff: Boolean,
  val tnnUser: TnnUser
) : GraphqlFragment {
  /**
   * Writes fields in the same index order that invoke reads them; index 4 nests the TnnUser
   * marshaller as an object value.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeInt(RESPONSE_FIELDS[1], userId)
    writer.writeInt(RESPONSE_FIELDS[2], cntNewMessages)
    writer.writeBoolean(RESPONSE_FIELDS[3], isStaff)
    writer.writeObject(RESPONSE_FIELDS[4], tnnUser.marshaller())
  }

  data class TnnUser(
    val __typename: String = "TnnUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go into the same writer rather than into a nested object, matching how
      // invoke reads Fragments from the same reader.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val tnnUserFragment: TnnUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(tnnUserFragment.marshaller())
      }

      companion object {
        /**
         * The single fragment entry carries a type condition on TnnUser, so the spread applies
         * only to objects of that type.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("TnnUser"))
            ))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val tnnUserFragment = reader.readFragment<TnnUserFragment>(RESPONSE_FIELDS[0]) { reader
              ->
            TnnUserFragment(reader)
          }
          return Fragments(
            tnnUserFragment = tnnUserFragment
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): TnnUser {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // Fragments reads from this same reader, so the TnnUserFragment fields come from the
        // tnnUser object itself, not from a child object.
        val fragments = Fragments(reader)
        return TnnUser(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * Text of the GraphQL fragment; its selections line up with RESPONSE_FIELDS below, and it
     * spreads TnnUserFragment inside tnnUser.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment ChatRoomMemberFragment on ChatRoomMember {\n  __typename\n  userId\n  cntNewMessages\n  isStaff\n  tnnUser {\n    __typename\n    ...TnnUserFragment\n  }\n}"

    /**
     * Every field is declared non-optional through the false argument, and positions 0 to 4 are
     * relied on by both invoke and marshaller.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("userId", "userId", null, false, null),
      ResponseField.forInt("cntNewMessages", "cntNewMessages", null, false, null),
      ResponseField.forBoolean("isStaff", "isStaff", null, false, null),
      ResponseField.forObject("tnnUser", "tnnUser", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): ChatRoomMemberFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])
      val userId = reader.readInt(RESPONSE_FIELDS[1])
      val cntNewMessages = reader.readInt(RESPONSE_FIELDS[2])
      val isStaff = reader.readBoolean(RESPONSE_FIELDS[3])
      // The lambda receives a reader scoped to the tnnUser object and builds TnnUser from it.
      val tnnUser = reader.readObject<TnnUser>(RESPONSE_FIELDS[4]) { reader ->
        TnnUser(reader)
      }
      return ChatRoomMemberFragment(
        __typename = __typename,
        userId = userId,
        cntNewMessages = cntNewMessages,
        isStaff = isStaff,
        tnnUser = tnnUser
      )
    }
  }
}
