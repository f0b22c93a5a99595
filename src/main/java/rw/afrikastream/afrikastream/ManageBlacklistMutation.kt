/*
 * Sends a GraphQL mutation that passes two integer lists, add and remove, to manageBlacklist and
 * reads back its nullable Boolean result. The outer class gives the Apollo client the operation
 * id, minified query text, name and variables. parse hands the response body to
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Data.marshaller
 * and Data.invoke both use RESPONSE_FIELDS[0], so that one field definition governs both reading
 * and writing the result.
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
import java.io.IOException
import kotlin.jvm.Transient
import okio.BufferedSource

data class ManageBlacklistMutation(
  val add: List<Int>,
  val remove: List<Int>
) : Mutation<ManageBlacklistMutation.Data, ManageBlacklistMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { reader -> Data.invoke(reader) }

  /**
   * Delegates to the two-argument overload with the default scalar adapters, since the only custom
   * types here are plain Int and Boolean.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Built once from add and remove at construction; valueMap and marshaller must keep the same two
   * keys the query document declares.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf(
      "add" to add,
      "remove" to remove
    )

    // Each list is written in its own order, item by item, so add = [3, 5] becomes a JSON array
    // [3, 5]; an empty list is written as an empty array.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeList("add") { listItemWriter ->
        this@ManageBlacklistMutation.add.forEach {
          listItemWriter.writeInt(it)
        }
      }
      writer.writeList("remove") { listItemWriter ->
        this@ManageBlacklistMutation.remove.forEach {
          listItemWriter.writeInt(it)
        }
      }
    }
  }

  data class Data(
    val manageBlacklist: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], manageBlacklist)
    }

    companion object {
      /**
       * The argument map tells Apollo that the add and remove arguments come from variables of
       * those names; the true flag marks the field optional, matching the nullable Boolean.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forBoolean("manageBlacklist", "manageBlacklist", mapOf<String, Any>(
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

      operator fun invoke(reader: ResponseReader): Data {
        // A null or absent field value yields null here, which is why manageBlacklist is Boolean?.
        val manageBlacklist = reader.readBoolean(RESPONSE_FIELDS[0])

        return Data(manageBlacklist)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "6111ddf77792c4b2c910a6b30b0024c831f900f401053e9c27c4c82ea08419bb"

    /**
     * Minified once when the companion loads, so each queryDocument() call returns the same
     * compact text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation ManageBlacklist(${'$'}add: [Int]!, ${'$'}remove: [Int]!) {
        |  manageBlacklist(add: ${'$'}add, remove: ${'$'}remove)
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ManageBlacklist"
    }
  }
}
