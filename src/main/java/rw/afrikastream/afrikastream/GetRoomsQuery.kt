/*
 * Defines a GraphQL query with no variables that fetches chat rooms with a total count, and maps
 * the JSON response into immutable Kotlin data classes. Apollo calls parse, which hands the source
 * and this operation to SimpleOperationResponseParser. The parser uses responseFieldMapper to
 * build Data, which reads getRooms, which reads each Result, which hands its fields to
 * ChatRoomFragment. Each class pairs a companion invoke that reads fields by index in its
 * RESPONSE_FIELDS array with a marshaller that writes them back by the same indexes. Reads end in
 * !!, so a missing value throws NullPointerException during parsing instead of giving a null
 * result.
 */
package rw.afrikastream.afrikastream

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
import rw.afrikastream.afrikastream.fragment.ChatRoomFragment

/**
 * Data is both the raw and the wrapped type, so wrapData passes its argument through unchanged.
 */
class GetRoomsQuery : Query<GetRoomsQuery.Data, GetRoomsQuery.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun wrapData(data: GetRoomsQuery.Data?): GetRoomsQuery.Data? {
    return data
  }

  /**
   * The query takes no arguments, so the shared empty variables object is returned and no
   * variables are sent.
   */
  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * Uses the default scalar adapters; callers with custom scalar mappings need the two-argument
   * overload.
   */
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    // The parser reads the whole response envelope and calls back into responseFieldMapper to
    // build the data part.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // Each call returns a new mapper that starts reading at the root Data object.
    return ResponseFieldMapper { Data.invoke(it) }
  }

  /**
   * __typename defaults to Rooms so an instance can be built in code. The response carries total
   * separately from results, so total need not equal results.size.
   */
  data class GetRooms(
    val __typename: String = "Rooms",
    val total: Int,
    val results: List<Result>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(GetRooms.RESPONSE_FIELDS[0], __typename)
        writer.writeInt(GetRooms.RESPONSE_FIELDS[1], total)
        // The list is written item by item through each Result's own marshaller. A null list
        // writes no items, and a null item passes a null marshaller.
        writer.writeList(GetRooms.RESPONSE_FIELDS[2], results, object :
            ResponseWriter.ListWriter<Result> {
          override fun write(value: List<Result>?, listItemWriter: ResponseWriter.ListItemWriter) {
            if (value != null) {
              for (item: Result? in value) {
                listItemWriter.writeObject(item?.marshaller())
              }
            }
          }
        })
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): GetRooms {
        // Index 0 is __typename, 1 is total and 2 is results, matching RESPONSE_FIELDS below.
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val total: Int = reader.readInt(RESPONSE_FIELDS[1])!!
        val results: List<Result> = reader.readList(RESPONSE_FIELDS[2], object :
            ResponseReader.ListReader<Result> {
          override fun read(listItemReader: ResponseReader.ListItemReader): Result {
            // Each element is a nested object built by Result.invoke; a null element fails at the
            // !! below.
            return listItemReader.readObject<Result> {
              Result.invoke(it)
            }!!
          }
        })!!
        return GetRooms(
          __typename = __typename,
          total = total,
          results = results
        )
      }

      /**
       * invoke and marshaller both look fields up by position here, so reordering this array
       * changes which field each call reads or writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("total", "total", null, false, null),
        ResponseField.forList("results", "results", null, false, null)
      )
    }
  }

  data class Data(
    val getRooms: GetRooms
  ) : Operation.Data  {
    /**
     * Writes getRooms as a nested object under the single root field.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(Data.RESPONSE_FIELDS[0], getRooms.marshaller())
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Data {
        // The root holds exactly one field, so index 0 is getRooms.
        val getRooms: GetRooms = reader.readObject<GetRooms>(Data.RESPONSE_FIELDS[0]) {
          GetRooms.invoke(it)
        }!!
        return Data(
          getRooms = getRooms)
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("getRooms", "getRooms", null, false, null)
      )
    }
  }

  data class Result(
    val __typename: String = "ChatRoom",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(Result.RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written into the same writer as Result's own __typename and not as a
        // nested object. This matches the way the fragment is spread inside results in the query.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Result {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as Result, because the fragment's fields sit at the
        // same level of the JSON object.
        val fragments: Fragments = Fragments.invoke(reader)
        return Result(
          __typename = __typename,
          fragments = fragments
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    data class Fragments(
      val chatRoomFragment: ChatRoomFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(chatRoomFragment.marshaller())
        }
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          // The type condition in RESPONSE_FIELDS ties this read to objects whose __typename is
          // ChatRoom. When it does not match, readFragment yields null, which !! turns into an
          // exception.
          val chatRoomFragment = reader.readFragment<ChatRoomFragment>(Fragments.RESPONSE_FIELDS[0]) {
              ChatRoomFragment.invoke(it)
            }!!
          return Fragments(
            chatRoomFragment = chatRoomFragment)
        }

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ChatRoom"))))
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "04074779f870d0b13f63b2fdf5e1ffd9b7ac8810526ca5dbd414439491f0e116"

    /**
     * The text includes every fragment the query spreads, including nested ones such as
     * TnnUserFragment used from several places. It is minified once when the companion object
     * loads, and queryDocument returns this same string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query GetRooms {\n" +
          "  getRooms {\n" +
          "    __typename\n" +
          "    total\n" +
          "    results {\n" +
          "      __typename\n" +
          "      ...ChatRoomFragment\n" +
          "    }\n" +
          "  }\n" +
          "}\n" +
          "fragment ChatRoomFragment on ChatRoom {\n" +
          "  __typename\n" +
          "  id\n" +
          "  title\n" +
          "  createdAt\n" +
          "  is_group\n" +
          "  is_blocked\n" +
          "  cntNewMessages\n" +
          "  lastMessage {\n" +
          "    __typename\n" +
          "    ...MessageFragment\n" +
          "  }\n" +
          "  members {\n" +
          "    __typename\n" +
          "    ...ChatRoomMemberFragment\n" +
          "  }\n" +
          "  avatar {\n" +
          "    __typename\n" +
          "    ...MessageAttachmentFragment\n" +
          "  }\n" +
          "  opponent {\n" +
          "    __typename\n" +
          "    ...TnnUserFragment\n" +
          "  }\n" +
          "}\n" +
          "fragment MessageFragment on Message {\n" +
          "  __typename\n" +
          "  id\n" +
          "  user {\n" +
          "    __typename\n" +
          "    ...TnnUserFragment\n" +
          "  }\n" +
          "  msg\n" +
          "  type\n" +
          "  createdAt\n" +
          "  attachments {\n" +
          "    __typename\n" +
          "    ...MessageAttachmentFragment\n" +
          "  }\n" +
          "}\n" +
          "fragment TnnUserFragment on TnnUser {\n" +
          "  __typename\n" +
          "  id\n" +
          "  full_name\n" +
          "  photo\n" +
          "  photo_thumb\n" +
          "}\n" +
          "fragment MessageAttachmentFragment on MessageAttachment {\n" +
          "  __typename\n" +
          "  id\n" +
          "  mime\n" +
          "  size\n" +
          "  url\n" +
          "  meta {\n" +
          "    __typename\n" +
          "    ...MessageAttachmentMetaFragment\n" +
          "  }\n" +
          "}\n" +
          "fragment MessageAttachmentMetaFragment on MessageAttachmentMeta {\n" +
          "  __typename\n" +
          "  width\n" +
          "  height\n" +
          "  duration\n" +
          "  screnshots\n" +
          "  audio_codec\n" +
          "  video_codec\n" +
          "  picture_size\n" +
          "}\n" +
          "fragment ChatRoomMemberFragment on ChatRoomMember {\n" +
          "  __typename\n" +
          "  userId\n" +
          "  cntNewMessages\n" +
          "  isStaff\n" +
          "  tnnUser {\n" +
          "    __typename\n" +
          "    ...TnnUserFragment\n" +
          "  }\n" +
          "}"
    )

    /**
     * Supplies the operation name GetRooms that Apollo uses to identify this query.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "GetRooms"
      }
    }
  }
}
