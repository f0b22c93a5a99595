/*
 * Defines a GraphQL subscription, with no variables, that receives typing pings for the Apollo
 * client. Each event carries a user, a room id and an expiry timestamp, and the user is read
 * through TnnUserFragment. Parsing runs through SimpleOperationResponseParser into
 * responseFieldMapper. That calls Data.invoke, then PingTyping.invoke, then User.invoke and
 * Fragments.invoke, following the nesting of the document. Each type's marshaller writes its
 * fields back in the order of its RESPONSE_FIELDS array, so array indexes, reads and writes must
 * stay aligned.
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
import rw.afrikastream.afrikastream.fragment.TnnUserFragment
import rw.afrikastream.afrikastream.type.CustomType

class PingTypingSubscription : Subscription<PingTypingSubscription.Data, PingTypingSubscription.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data is both the raw and the wrapped type, so the parsed value is handed back as it is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * Uses the default scalar adapters; a caller with its own adapter for the UNIX custom scalar
   * goes through the two-argument overload below.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  data class Data(
    val pingTyping: PingTyping
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], pingTyping.marshaller())
    }

    companion object {
      /**
       * The field is declared non-nullable, so the parser treats a response without pingTyping as
       * invalid data rather than as an empty Data.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("pingTyping", "pingTyping", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val pingTyping = readObject<PingTyping>(RESPONSE_FIELDS[0]) { reader ->
          PingTyping.invoke(reader)
        }
        Data(
          pingTyping  = pingTyping
        )
      }
    }
  }

  data class PingTyping(
    val __typename: String = "pingTypingSub",
    val user: User,
    val room_id: Int,
    val valid_until_utc: Long
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], user.marshaller())
      it.writeInt(RESPONSE_FIELDS[2], room_id)
      // The cast holds because forCustomType builds a CustomTypeField, so index 3 must stay the
      // custom-typed entry.
      it.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, valid_until_utc)
    }

    companion object {
      /**
       * The order here is the contract shared by invoke and marshaller: index 0 is __typename,
       * index 1 user, index 2 room_id and index 3 the UNIX timestamp.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, false, null),
        ResponseField.forInt("room_id", "room_id", null, false, null),
        ResponseField.forCustomType("valid_until_utc", "valid_until_utc", null, false, CustomType.UNIX,
            null)
      )

      operator fun invoke(reader: ResponseReader): PingTyping = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val user = readObject<User>(RESPONSE_FIELDS[1]) { reader ->
          User.invoke(reader)
        }
        val room_id = readInt(RESPONSE_FIELDS[2])
        // The Long type relies on the adapter registered for CustomType.UNIX producing a Long.
        val valid_until_utc = readCustomType<Long>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        PingTyping(
          __typename = __typename,
          user = user,
          room_id = room_id, 
          valid_until_utc = valid_until_utc
        )
      }
    }
  }

  data class User(
    val __typename: String = "TnnUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes its fields straight into this user object rather than under a nested
      // key, matching how the fragment spread is laid out in the document.
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val tnnUserFragment: TnnUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(tnnUserFragment.marshaller())
      }

      companion object {
        /**
         * The type condition makes the fragment apply only when the object's __typename is
         * TnnUser.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("TnnUser"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val tnnUserFragment = readFragment<TnnUserFragment>(RESPONSE_FIELDS[0]) { reader ->
            TnnUserFragment.invoke(reader)
          }
          Fragments(
            tnnUserFragment = tnnUserFragment          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        // Reads from the same reader as __typename, because the fragment's fields sit on the user
        // object itself and not under their own key.
        val fragments = Fragments.invoke(reader)
        User(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * Identifies this operation to servers that look operations up by id instead of by the
     * document text.
     */
    const val OPERATION_ID: String = "9989b7b72368648b22f6fc7d3992c27726cf6691ba13aea25786137de7330cdd"

    /**
     * trimMargin first strips the leading "|" markers, then minify compacts the whitespace. The
     * fragment definition is included so that the document sent is complete on its own.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |subscription PingTypingSubscription {
          |  pingTyping {
          |    __typename
          |    user {
          |      __typename
          |      ...TnnUserFragment
          |    }
          |    room_id
          |    valid_until_utc
          |  }
          |}
          |fragment TnnUserFragment on TnnUser {
          |  __typename
          |  id
          |  full_name
          |  photo
          |  photo_thumb
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "PingTypingSubscription"
    }
  }
}
