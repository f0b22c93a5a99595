/*
 * Defines an Apollo GraphQL subscription named "Rooms" that takes no variables and receives room
 * events. Apollo runtime calls parse, which hands the JSON to SimpleOperationResponseParser; that
 * parser calls responseFieldMapper, which builds Data, then Rooms, then Fragments, then
 * SubRoomEventFragment from one ResponseReader. Each marshaller writes the same fields back in the
 * same order. The fixed operation id, the minified query text and the operation name are created
 * once in the companion object and shared by every instance.
 */
package rw.afrikastream.afrikastream

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.internal.QueryDocumentMinifier
import com.apollographql.apollo.response.ScalarTypeAdapters
import java.io.IOException
import okio.BufferedSource
import rw.afrikastream.afrikastream.fragment.SubRoomEventFragment

/**
 * Data is used for both the raw and the wrapped result type, because wrapData passes the value
 * through unchanged.
 */
class RoomsSubscription : Subscription<RoomsSubscription.Data, RoomsSubscription.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun wrapData(data: Data?): Data? {
    return data
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    // Delegates to the two-argument overload with the default scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // The parser reads the response body and builds Data through responseFieldMapper below.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data? {
        return Data.invoke(responseReader)
      }
    }
  }

  data class Data(
      val rooms: Rooms?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // rooms is nullable and its field is declared optional, so a null value is written as a
          // null object rather than skipped.
          writer.writeObject(RESPONSE_FIELDS[0], rooms?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("rooms", "rooms", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          reader.readObject(RESPONSE_FIELDS[0], object : ResponseReader.ObjectReader<Rooms> {
            override fun read(reader: ResponseReader): Rooms? {
              return Rooms.invoke(reader)
            }
          })
          )
      }
    }
  }

  data class Rooms(
      val __typename: String = "SubRoomEvent",
      val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Fragment fields are written into the same writer right after __typename, so the output
          // stays one flat JSON object, as the query's spread produces.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
        val subRoomEventFragment: SubRoomEventFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(subRoomEventFragment.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SubRoomEvent"))))
          )

        operator fun invoke(reader: ResponseReader): Fragments {
          val subRoomEventFragment = reader.readFragment(RESPONSE_FIELDS[0], object : ResponseReader.ObjectReader<SubRoomEventFragment> {
              override fun read(reader: ResponseReader): SubRoomEventFragment? {
                return SubRoomEventFragment.invoke(reader)
              }
            })
          return Fragments(
            subRoomEventFragment
            )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Rooms {
        // Index 0 is the field that holds __typename; it is read first so it comes before the
        // fragment fields.
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // Fragments reads from the same reader and not from a nested object, because the
        // fragment's fields are spread inline in the rooms object.
        val fragments = Fragments.invoke(reader)
        return Rooms(
          __typename = __typename,
          fragments = fragments
          )
      }
    }
  }

  companion object {
    /**
     * This is the fixed identifier that operationId returns.
     */
    const val OPERATION_ID: String =
        "7ac11426b1e16a933504cae4221cd9ab0657374398a850da8b52c78ccd21e932"

    /**
     * The minifier removes extra whitespace once, when the class loads. Both fragment definitions
     * must be present because rooms spreads SubRoomEventFragment, which in turn spreads SubRoom.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "subscription Rooms {\n" +
          "  rooms {\n" +
          "    __typename\n" +
          "    ...SubRoomEventFragment\n" +
          "  }\n" +
          "}\n" +
          "fragment SubRoomEventFragment on SubRoomEvent {\n" +
          "  __typename\n" +
          "  type\n" +
          "  room {\n" +
          "    __typename\n" +
          "    ...SubRoom\n" +
          "  }\n" +
          "}\n" +
          "fragment SubRoom on SubRoom {\n" +
          "  __typename\n" +
          "  id\n" +
          "  title\n" +
          "  createdAt\n" +
          "  is_group\n" +
          "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        // This must match the name after the subscription keyword in QUERY_DOCUMENT.
        return "Rooms"
      }
    }
  }
}
