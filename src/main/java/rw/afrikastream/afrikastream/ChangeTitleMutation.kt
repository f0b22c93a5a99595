/*
 * Builds a GraphQL mutation that sends a room id and a new title and reads back one nullable
 * boolean. Both the variables map and the input marshaller read the same roomId and title
 * properties. parse hands this operation to SimpleOperationResponseParser, and responseFieldMapper
 * turns the reader into Data through Data.invoke. Reading and writing Data both use
 * RESPONSE_FIELDS[0], so they stay in step.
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
import java.io.IOException
import okio.BufferedSource

data class ChangeTitleMutation(val roomId: Int, val title: String) : Mutation<ChangeTitleMutation.Data,ChangeTitleMutation.Data,Operation.Variables> {
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The data type and the wrapped type are both Data, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    @Transient
    private val variables = object: Operation.Variables() {
        // The keys must match the $roomId and $title names in QUERY_DOCUMENT and the variableName
        // entries in RESPONSE_FIELDS.
        override fun valueMap(): MutableMap<String,Any?> {
            val result = mutableMapOf<String,Any?>().also {
                it["roomId"] = roomId

                it["title"] = title
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer:InputFieldWriter) {
                    writer.apply {
                        // Both values are non-null, which fits the Int! and String! declarations
                        // in the document.
                        this.writeInt("roomId",roomId )
                        this.writeString("title",title )
                    }
                }
            }
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    @Throws(IOException::class)
    override fun parse(source:BufferedSource):Response<Data> {
        // The default adapters are enough because the response holds only a Boolean and no custom
        // scalars.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source:BufferedSource, scalarTypeAdapters:ScalarTypeAdapters):Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

     /**
      * changeTitle is null when the server returns null for the field, because it is marked
      * optional.
      */
     data class Data(val changeTitle: Boolean?) : Operation.Data {
        override fun marshaller():ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer:ResponseWriter) {
                    writer.apply {
                        writeBoolean(RESPONSE_FIELDS[0],changeTitle )
                    }
                }
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader):Data {
                return Data(reader.readBoolean(RESPONSE_FIELDS[0])
                )
            }

            /**
             * Each argument refers to an operation variable by name instead of a literal value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                 ResponseField.forBoolean(
                    "changeTitle", "changeTitle", mapOf<String,Any>("roomId" to mapOf("kind" to "Variable", "variableName" to "roomId"),
                    "title" to mapOf("kind" to "Variable", "variableName" to "title")), true, null)
            )
        }
    }

    companion object {
        const val OPERATION_ID = "87bec7260023b7d355eb823b3e9d219a1b38a7a2143acdf575a42b779ff1e14e"

        /**
         * ${'$'} writes a literal dollar sign, since a bare $ would start a Kotlin template.
         * trimMargin strips everything up to each '|' before the document is minified.
         */
        val QUERY_DOCUMENT:String = QueryDocumentMinifier.minify("""mutation ChangeTitle(${'$'}roomId: Int!, ${'$'}title: String!) {
                  |  changeTitle(roomId: ${'$'}roomId, title: ${'$'}title)
                  |}""".trimMargin() )

        /**
         * The name must match the ChangeTitle operation declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME:OperationName  = object : OperationName {
            override fun name(): String {
                return "ChangeTitle"
            }
        }
    }
}
