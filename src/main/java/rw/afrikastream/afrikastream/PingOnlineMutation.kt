/*
 * Describes the PingOnline GraphQL mutation, which takes no variables and returns one non-null
 * boolean. The Apollo client reads its ID, minified document and name to send it. parse hands the
 * response body to SimpleOperationResponseParser, which calls responseFieldMapper to build Data
 * from a ResponseReader, while Data.marshaller writes the same field back out. Both directions
 * index the shared RESPONSE_FIELDS array.
 */
package rw.afrikastream.afrikastream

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

class PingOnlineMutation : Mutation<PingOnlineMutation.Data, PingOnlineMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data is both the raw and the wrapped type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  data class Data(
    val pingOnline: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], pingOnline)
    }

    companion object {
      /**
       * Index 0 is used by both the reader and the marshaller; the field is declared non-optional,
       * with no arguments or conditions.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forBoolean("pingOnline", "pingOnline", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws if the response lacks the field or it is null, which matches its
        // non-optional declaration.
        val pingOnline = reader.readBoolean(RESPONSE_FIELDS[0])!!
        return Data(pingOnline = pingOnline)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "5498207194b522c0f4325d9c3ccda804d84429fe3fad72475fc647cdf19325cf"

    /**
     * The document's whitespace is compacted once, when the companion object initializes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "mutation PingOnline {\n"
          + "  pingOnline\n"
          + "}"
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PingOnline"
    }
  }
}
