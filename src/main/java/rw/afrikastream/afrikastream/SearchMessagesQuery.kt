/*
 * Runs a GraphQL search for messages in one room that match a text term, and maps the reply into
 * typed Kotlin objects. The caller builds the query from roomId and term, and the variables object
 * hands these to Apollo both as a marshaller and as a map. A reply is parsed through
 * SimpleOperationResponseParser, then responseFieldMapper, then Data.invoke, then Search.invoke
 * and Fragments.invoke, ending in MessageFragment.invoke. Each level's marshaller walks the same
 * tree in reverse to write the data back out.
 */
package rw.afrikastream.afrikastream

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMapper
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import com.apollographql.apollo.api.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.internal.QueryDocumentMinifier
import com.apollographql.apollo.response.ScalarTypeAdapters
import okio.BufferedSource
import rw.afrikastream.afrikastream.fragment.MessageFragment

/**
 * Equality and hashing use only roomId and term, because the variables object is declared in the
 * body rather than in the constructor.
 */
data class SearchMessagesQuery(val roomId: Int, val term: String) : Query<SearchMessagesQuery.Data, SearchMessagesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * This is the entry point for reading: the parser calls it with a reader positioned at the
   * reply's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * This overload uses the default scalar adapters, so it suits replies that contain no custom
   * scalar types.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Data is both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(val search: List<Search>) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeList(RESPONSE_FIELDS[0], search, object: ResponseWriter.ListWriter<Search> {
          override fun write(list: List<Search?>?, listItemWriter: ResponseWriter.ListItemWriter) {
            // A null entry in the list is written as a null object because of it?.marshaller().
            list?.forEach {
              listItemWriter.writeObject(it?.marshaller())
            }
          }
        })
    }

    companion object {
      /**
       * The search field's arguments are bound to the variables named roomId and term, which are
       * the keys the variables object writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(ResponseField.forList("search", "search",
                  mapOf<String, Any>("roomId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "roomId"), "term" to mapOf<String, Any>("kind" to "Variable", "variableName" to "term")),
          false, null))
       operator fun invoke(reader: ResponseReader): Data {
        // The !! turns a missing search list into a NullPointerException, matching the field's
        // non-optional flag.
        return Data(reader.readList<Search>(RESPONSE_FIELDS[0], object: ResponseReader.ListReader<Search> {
          override fun read(reader: ResponseReader.ListItemReader): Search? = reader.readObject<Search> {
                  Search.invoke(it)
                  }
          }
          )!!)
        }
    }
  }

  /**
   * __typename defaults to "Message", and fragments carry the message fields read from the same
   * JSON object.
   */
  data class Search(val __typename: String = "Message", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    // The type name is written first, and then the fragment's fields are merged into this same
    // object, mirroring the order in which they are read.
    it.writeString(RESPONSE_FIELDS[0], __typename)
    fragments.marshaller().marshal(it)
    }

    data class Fragments(val messageFragment: MessageFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(messageFragment.marshaller())
      }

      companion object {
        /**
         * The type condition restricts the fragment to objects whose __typename is Message.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(kotlin.arrayOf("Message")
                          ))))
         operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0], object: ResponseReader.ObjectReader<MessageFragment> {
            override fun read(reader: ResponseReader): MessageFragment = MessageFragment.invoke(
                        reader)
                        })!!)
                      }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
       operator fun invoke(reader: ResponseReader): Search {
        // The reader for this same object is passed to Fragments, so the fragment fields come from
        // this level and not from a nested object.
        return Search(reader.readString(RESPONSE_FIELDS[0])!!,
                      Fragments.invoke(reader))
      }
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeInt("roomId", roomId)
      it.writeString("term", term)
    }

    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("roomId", roomId)
      put("term", term)
    }
  }

  companion object {
    /**
     * operationId() returns this fixed identifier for the query document.
     */
    const val OPERATION_ID: String = "bf6711ff4493f934200126c08aab7b434af006700f5395f16d9363480edb7c1f"

    /**
     * The document includes every fragment it spreads, down to the nested attachment meta, because
     * the server needs each fragment's definition; minify reduces the whitespace before the
     * document is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query SearchMessages(${'$'}roomId: Int!, ${'$'}term: String!) {
          |  search(roomId: ${'$'}roomId, term: ${'$'}term) {
          |    __typename
          |    ...MessageFragment
          |  }
          |}
          |fragment MessageFragment on Message {
          |  __typename
          |  id
          |  user {
          |    __typename
          |    ...TnnUserFragment
          |  }
          |  msg
          |  type
          |  createdAt
          |  attachments {
          |    __typename
          |    ...MessageAttachmentFragment
          |  }
          |}
          |fragment TnnUserFragment on TnnUser {
          |  __typename
          |  id
          |  full_name
          |  photo
          |  photo_thumb
          |}
          |fragment MessageAttachmentFragment on MessageAttachment {
          |  __typename
          |  id
          |  mime
          |  size
          |  url
          |  meta {
          |    __typename
          |    ...MessageAttachmentMetaFragment
          |  }
          |}
          |fragment MessageAttachmentMetaFragment on MessageAttachmentMeta {
          |  __typename
          |  width
          |  height
          |  duration
          |  screnshots
          |  audio_codec
          |  video_codec
          |  picture_size
          |}
          """.trimMargin()
        )

    /**
     * This matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SearchMessages"
    }
  }
}
