/*
 * Defines a GraphQL query with no arguments that fetches a blacklist, where each entry holds a
 * blocked user described by the TnnUserFragment fields. SimpleOperationResponseParser calls
 * responseFieldMapper to build Data. Data reads the list and passes each item to GetBlacklist,
 * which hands its nested object to Blocked_user and then Fragments. The marshallers walk the same
 * tree to write the data back out. Reading and writing both index into the same RESPONSE_FIELDS
 * arrays, so the field order there must stay in step with both.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.internal.QueryDocumentMinifier
import com.apollographql.apollo.response.ScalarTypeAdapters
import okio.BufferedSource
import rw.afrikastream.afrikastream.fragment.TnnUserFragment

class GetBlacklistQuery : Query<GetBlacklistQuery.Data, GetBlacklistQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query declares no arguments, so the shared empty variables object is returned.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data serves as both the raw and the wrapped type, so wrapping returns its input unchanged,
   * including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Delegates with the default scalar adapters, so callers without custom adapters share one
   * parsing path.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  data class Data(
    val getBlacklist: List<GetBlacklist>?
  ) : Operation.Data {
    /**
     * A null list is written as null. Each item goes to writeObject, and a null item passes a null
     * marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], getBlacklist) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("getBlacklist", "getBlacklist", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The list field is declared nullable, so a missing or null list in the response gives
        // getBlacklist = null rather than an error.
        val getBlacklistFieldValue = readList<GetBlacklist>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<GetBlacklist> { reader ->
            GetBlacklist(reader)
          }
        }
        Data(
          getBlacklist = getBlacklistFieldValue
        )
      }
    }
  }

  data class GetBlacklist(
    val __typename: String = "BlacklistUser",
    val blocked_user: Blocked_user
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // blocked_user is non-null in this type, so its marshaller is always called for every
        // entry.
        writer.writeObject(RESPONSE_FIELDS[1], blocked_user.marshaller())
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("blocked_user", "blocked_user", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): GetBlacklist = reader.run {
        val __typenameFieldValue = readString(RESPONSE_FIELDS[0])
        val blocked_userFieldValue = readObject<Blocked_user>(RESPONSE_FIELDS[1]) { reader ->
          Blocked_user(reader)
        }
        GetBlacklist(
          __typename = __typenameFieldValue,
          blocked_user = blocked_userFieldValue
        )
      }
    }
  }

  data class Blocked_user(
    val __typename: String = "TnnUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment's fields are written on the same writer as __typename, not under a nested
        // key, because a fragment spread inlines its fields into blocked_user.
        fragments.marshaller().marshal(writer)
      }

    data class Fragments(
      val tnnUserFragment: TnnUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          val tnnUserFragment = tnnUserFragment.marshaller()
          writer.writeFragment(tnnUserFragment)
        }

      companion object {
        /**
         * The type condition means the fragment is read only when the object's __typename is
         * TnnUser.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("TnnUser"))
          ))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val tnnUserFragment = readFragment<TnnUserFragment>(RESPONSE_FIELDS[0]) { reader ->
            TnnUserFragment(reader)
          }
          Fragments(
            tnnUserFragment = tnnUserFragment!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Blocked_user = reader.run {
        val __typenameFieldValue = readString(RESPONSE_FIELDS[0])
        // Fragments reads from the same reader rather than a nested one, because the fragment's
        // fields sit beside __typename in the same JSON object.
        val fragmentsFieldValue = Fragments(reader)
        Blocked_user(
          __typename = __typenameFieldValue,
          fragments = fragmentsFieldValue
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "21b648fc5841da386ff36e1b0440ac45e8e2aa8cf1f906701f6b203b34ce9228"

    /**
     * The document is minified once when the companion loads, and queryDocument returns that same
     * string on every call.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetBlacklist {
          |  getBlacklist {
          |    __typename
          |    blocked_user {
          |      __typename
          |      ...TnnUserFragment
          |    }
          |  }
          |}
          |fragment TnnUserFragment on TnnUser {
          |  __typename
          |  id
          |  full_name
          |  photo
          |  photo_thumb
          |}
          """.trimMargin()
        )

    /**
     * One shared instance reports the name that matches the query header in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetBlacklist"
    }
  }
}
