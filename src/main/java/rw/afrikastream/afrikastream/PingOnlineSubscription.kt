/*
 * Defines a GraphQL subscription with no variables that delivers pingOnline events, each carrying
 * a type name, a user id and a validity time as a UNIX custom scalar. Incoming bytes go to
 * SimpleOperationResponseParser, which reads them through responseFieldMapper into Data.invoke,
 * and that in turn reads the nested object with PingOnline.invoke. Serialising runs the other way:
 * Data's marshaller writes the object using PingOnline's marshaller. Each class reads and writes
 * its fields by position in its own RESPONSE_FIELDS array, so readers and writers depend on that
 * order staying fixed.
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
import okio.BufferedSource
import rw.afrikastream.afrikastream.type.CustomType

class PingOnlineSubscription : Subscription<PingOnlineSubscription.Data, PingOnlineSubscription.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data serves as both the raw and the wrapped result type, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Delegates with ScalarTypeAdapters.DEFAULT; callers needing their own adapter for the UNIX
   * scalar use the two-argument overload.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data {
        return Data.invoke(responseReader)
      }
    }
  }

  data class Data(
    val pingOnline: PingOnline
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeObject(RESPONSE_FIELDS[0], pingOnline.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("pingOnline", "pingOnline", null, false, null))

      operator fun invoke(reader: ResponseReader): Data {
        // The lambda receives a reader scoped to the pingOnline object; the field is declared
        // non-optional.
        val pingOnline = reader.readObject<PingOnline>(RESPONSE_FIELDS[0]) { readerInner ->
          PingOnline.invoke(readerInner)
        }

        return Data(pingOnline)
      }
    }
  }

  data class PingOnline(
    val __typename: String = "pingOnlineSub",
    val user_id: Int,
    val valid_until_utc: Long
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@PingOnline.__typename)
          writer.writeInt(RESPONSE_FIELDS[1], this@PingOnline.user_id)
          // This cast matches the forCustomType entry at index 2; reordering RESPONSE_FIELDS would
          // make it throw ClassCastException.
          writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField,
              this@PingOnline.valid_until_utc)
        }
      }
    }

    companion object {
      /**
       * Indices 0 to 2 are shared by invoke and marshaller, so add or reorder fields in all three
       * places together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("user_id", "user_id", null, false, null),
        ResponseField.forCustomType("valid_until_utc", "valid_until_utc", null, false,
            CustomType.UNIX, null)
      )

      operator fun invoke(reader: ResponseReader): PingOnline {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val user_id = reader.readInt(RESPONSE_FIELDS[1])
        // The Long comes from whichever adapter the active ScalarTypeAdapters maps to
        // CustomType.UNIX.
        val valid_until_utc = reader.readCustomType<Long>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        return PingOnline(
            __typename,
            user_id,
            valid_until_utc
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "4e8bd9429bb4115c91e7c7aa5c6a2854903d4bb2d0aa6da5a8b67d7c25d800ce"

    /**
     * Minified once at class load, so the text sent to the server has no line breaks or
     * indentation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("subscription PingOnlineSubscription {\n  pingOnline {\n    __typename\n    user_id\n    valid_until_utc\n  }\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "PingOnlineSubscription"
      }
    }
  }
}
