/*
 * Builds the Apollo GraphQL mutation PingTyping, which sends a room id and gets back a single
 * non-null boolean, pingTyping. A caller makes an instance with roomId; Apollo takes the variables
 * object to write `$roomId` and sends QUERY_DOCUMENT. Apollo then hands the response to parse,
 * which goes through SimpleOperationResponseParser to responseFieldMapper and on to Data.invoke.
 * Reading and writing Data both go through the same RESPONSE_FIELDS entry. The server argument
 * here is room_id, while the variable is roomId.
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
import java.io.IOException
import java.util.LinkedHashMap

data class PingTypingMutation(
  val roomId: Int
) : Mutation<PingTypingMutation.Data, PingTypingMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: PingTypingMutation.Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    val scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    // Falls back to the default scalar adapters, which are enough because this mutation uses only
    // the built-in Int and Boolean.
    return parse(source, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    PingTypingMutation.Data(it)
  }

  /**
   * Built once per instance from roomId. The "roomId" key in valueMap and in marshaller must match
   * `$roomId` in QUERY_DOCUMENT, or the server gets an unbound variable.
   */
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
      put("roomId", roomId)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("roomId", roomId)
    }
  }

  data class Data(
    val pingTyping: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], pingTyping)
    }

    companion object {
      /**
       * The argument map binds the field's room_id argument to the roomId variable. The false
       * marks pingTyping as non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("pingTyping", "pingTyping", mapOf(
              "room_id" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "roomId"
                )
            ), false, null)
        )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws if the response has no pingTyping value or it is null, since the field is
        // declared non-nullable.
        val pingTyping = reader.readBoolean(RESPONSE_FIELDS[0])!!
        return PingTypingMutation.Data(
          pingTyping = pingTyping
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "002f186c085b50fd5dcd89916cfe5d12dcebeb79ff1b965ecdf75328306879e9"

    /**
     * trimMargin strips the leading | markers before minify collapses the whitespace. `${'$'}`
     * puts a literal $ inside the raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation PingTyping(${'$'}roomId: Int!) {
          |  pingTyping(room_id: ${'$'}roomId)
          |}
           """.trimMargin()
      )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PingTyping"
    }
  }
}
