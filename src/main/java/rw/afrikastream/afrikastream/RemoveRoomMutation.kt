/*
 * Builds the Apollo GraphQL mutation RemoveRoom, which sends a room id and gets back a single
 * non-null boolean, removeRoom. The instance's roomId goes out through the variables object, which
 * is written as `$roomId`. The reply comes back through parse and SimpleOperationResponseParser.
 * From there responseFieldMapper builds Data using the one RESPONSE_FIELDS entry, and Data's
 * marshaller writes back through that same entry. Unlike PingTyping, the server argument name here
 * is also roomId.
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

data class RemoveRoomMutation(
  val roomId: Int
) : Mutation<RemoveRoomMutation.Data, RemoveRoomMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: RemoveRoomMutation.Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    val scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    // Uses the default scalar adapters; only the built-in Int and Boolean types are involved.
    return parse(source, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    RemoveRoomMutation.Data(it)
  }

  /**
   * Created once for each instance. valueMap and marshaller both use the key "roomId", which must
   * stay in step with the `$roomId` declaration in QUERY_DOCUMENT.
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
    val removeRoom: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], removeRoom)
    }

    companion object {
      /**
       * Binds the field's roomId argument to the variable of the same name. The false flag
       * declares removeRoom non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("removeRoom", "removeRoom", mapOf(
              "roomId" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "roomId"
                )
            ), false, null)
        )

      operator fun invoke(reader: ResponseReader): Data {
        // A missing or null removeRoom in the response makes !! throw a NullPointerException, so
        // parsing fails instead of returning a default.
        val removeRoom = reader.readBoolean(RESPONSE_FIELDS[0])!!
        return RemoveRoomMutation.Data(
          removeRoom = removeRoom
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "f1301cef367b8799fc4c003be003be80c49142974c8482180c6bdfcb0c3d2130"

    /**
     * The margin markers are removed by trimMargin, then the text is minified. `${'$'}` is how a
     * raw string gets a literal $.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation RemoveRoom(${'$'}roomId: Int!) {
          |  removeRoom(roomId: ${'$'}roomId)
          |}
           """.trimMargin()
      )

    /**
     * "RemoveRoom" matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RemoveRoom"
    }
  }
}
