/*
 * Sends a GraphQL mutation that deletes a list of message ids in one room, using the Apollo
 * runtime. The constructor values feed the variables object, which writes them as the roomId and
 * msgIds inputs of QUERY_DOCUMENT. SimpleOperationResponseParser parses the reply through
 * responseFieldMapper, which builds Data through its invoke reader. Reading and writing Data both
 * go through the single RESPONSE_FIELDS entry.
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
import com.apollographql.apollo.api.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.internal.QueryDocumentMinifier
import com.apollographql.apollo.response.ScalarTypeAdapters
import kotlin.jvm.Transient
import okio.BufferedSource

data class DeleteMessagesMutation(
  val roomId: Int,
  val msgIds: List<Int>
) : Mutation<DeleteMessagesMutation.Data, DeleteMessagesMutation.Data, Operation.Variables> {
  /**
   * On the JVM this field is transient, so serialization skips it; the object reads roomId and
   * msgIds from the enclosing instance on each call.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // Keys match the $roomId and $msgIds variable names in QUERY_DOCUMENT.
      val result = mutableMapOf<String, Any?>()
      result["roomId"] = roomId
      result["msgIds"] = msgIds
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("roomId", roomId)
      // Each id is written as an Int, matching [Int!]!; an empty msgIds writes an empty list.
      writer.writeList("msgIds", object : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
          msgIds.forEach { listItemWriter.writeInt(it) }
        }
      })
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The operation's data type and the wrapped type are the same class, so it is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  data class Data(
    val deleteMessages: List<Int?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeList(RESPONSE_FIELDS[0], deleteMessages, object :
          ResponseWriter.ListWriter<Int?> {
        override fun write(list: List<Int?>?, listItemWriter: ResponseWriter.ListItemWriter) {
          // If the list is null, no items are written.
          list?.forEach { listItemWriter.writeInt(it) }
        }
      })
    }

    companion object {
      /**
       * The arguments map ties each field argument to a query variable by name; true marks the
       * field optional, matching the nullable deleteMessages.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("deleteMessages", "deleteMessages", mapOf<String, Any?>(
          "roomId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "roomId"),
          "msgIds" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "msgIds")
        ), true, null)
      )

      operator fun invoke(reader: ResponseReader): DeleteMessagesMutation.Data {
        return DeleteMessagesMutation.Data(
          deleteMessages = reader.readList(RESPONSE_FIELDS[0], object : ResponseReader.ListReader<Int> {
            override fun read(listItemReader: ResponseReader.ListItemReader): Int = listItemReader.readInt()
          })
        )
      }
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteMessages"
    }

    const val OPERATION_ID: String =
        "310e750aa08153672f1ad00bcdb4efcdcd6fcd993a215fecfa199b3f58cce3d8"

    /**
     * Minified once, when the companion initializes; ${'$'} emits a literal dollar sign so Kotlin
     * does not interpolate $roomId.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation DeleteMessages(${'$'}roomId: Int!, ${'$'}msgIds: [Int!]!) {
      |  deleteMessages(roomId: ${'$'}roomId, msgIds: ${'$'}msgIds)
      |}
      """.trimMargin()
    )
  }
}
