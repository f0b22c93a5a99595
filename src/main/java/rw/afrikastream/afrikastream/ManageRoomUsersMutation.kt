/*
 * Sends a GraphQL mutation that adds one list of integer ids to a room and removes another, and
 * reads back a single nullable boolean. The three constructor values feed the variables object,
 * which gives them out both as a plain map and through a marshaller that writes them field by
 * field. The Apollo simple parser turns a response into Data by calling responseFieldMapper, which
 * reads the one descriptor in RESPONSE_FIELDS. Data's marshaller writes through that same
 * descriptor at index 0, so reading and writing stay matched.
 */
package rw.afrikastream.afrikastream

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputFieldWriter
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

data class ManageRoomUsersMutation(
  val roomId: kotlin.Int,
  val add: kotlin.collections.List<kotlin.Int>,
  val remove: kotlin.collections.List<kotlin.Int>
) : Mutation<ManageRoomUsersMutation.Data, ManageRoomUsersMutation.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips this field; every value it reports comes from the
   * three constructor properties.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // The map keys must match the variable names declared in QUERY_DOCUMENT, or the server gets
      // no value for those arguments.
      val result = mutableMapOf<String, Any?>()
      result["roomId"] = roomId
      result["add"] = add
      result["remove"] = remove
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("roomId", roomId)
        // Each id is written one at a time, so an empty add list still goes out as an empty list
        // rather than being left out.
        writer.writeList("add", object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (item in add) {
              listItemWriter.writeInt(item)
            }
          }
        })

        writer.writeList("remove", object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (item in remove) {
              listItemWriter.writeInt(item)
            }
          }
        })
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The wrapped and unwrapped data share one type, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * The operation uses only the built-in Int and Boolean scalars, so the default adapters are
   * enough.
   */
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  data class Data(
    val manageRoomUsers: kotlin.Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.manageRoomUsers)
    }

    companion object {
      /**
       * Each argument points at an operation variable rather than a literal, so the field takes
       * whatever values the variables object sends; the true flag marks the field optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("manageRoomUsers", "manageRoomUsers", mapOf<String, Any>(
          "roomId" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "roomId"
          ),
          "add" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "add"
          ),
          "remove" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "remove"
          )
          ), true, null)
      )

      /**
       * If the response holds null for the field, that null is kept as-is in Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val manageRoomUsers = reader.readBoolean(RESPONSE_FIELDS[0])
        return Data(manageRoomUsers)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1ea7fdbb0f90093065f4db9e9a3743c89812b7c646f165669baabfa45b1a8988"

    /**
     * trimMargin strips the leading bars before minifying, and each ${'$'} yields a literal dollar
     * sign in the GraphQL text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation ManageRoomUsers(${'$'}roomId: Int!, ${'$'}add: [Int]!, ${'$'}remove: [Int]!) {
          |  manageRoomUsers(roomId: ${'$'}roomId, add: ${'$'}add, remove: ${'$'}remove)
          |}
          """.trimMargin()
      )

    /**
     * This name must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ManageRoomUsers"
    }
  }
}
