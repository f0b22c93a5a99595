/*
 * Defines a variable-free GraphQL query that asks for the getProfile object's id, full_name, photo
 * and photo_thumb, and turns the JSON response into typed Kotlin objects. Parsing goes from parse
 * to SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data reads
 * getProfile into GetProfile, which reads __typename and then, through Fragments, the
 * TnnUserFragment fields from the same reader. The marshaller methods walk the same tree to write
 * the objects back out.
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

class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Data is both the operation data and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
    Data.invoke(it)
  }

  override fun parse(source: BufferedSource): Response<Data> {
    // Delegates to the two-argument overload using the library's default scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  data class Data(
    val getProfile: GetProfile
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], getProfile.marshaller())
      }
    }

    companion object {
      /**
       * The false argument marks getProfile as non-optional, matching the non-null GetProfile
       * property.
       */
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forObject("getProfile", "getProfile", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          getProfile = reader.readObject<GetProfile>(RESPONSE_FIELDS[0]) { reader ->
            GetProfile.invoke(reader)
          }
        )
      }
    }
  }

  data class GetProfile(
    val __typename: String = "TnnUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields go into the same writer right after __typename, so they sit flat on the
        // getProfile object rather than nested under a key.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val tnnUserFragment: TnnUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(tnnUserFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TnnUser"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            tnnUserFragment = reader.readFragment<TnnUserFragment>(RESPONSE_FIELDS[0]) { reader ->
              TnnUserFragment.invoke(reader)
            }
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): GetProfile {
        return GetProfile(
          __typename = reader.readString(RESPONSE_FIELDS[0]),
          fragments = GetProfile.Fragments.invoke(reader)
        )
      }
    }
  }

  companion object {
    /**
     * Identifier for this exact query document, returned by operationId.
     */
    const val OPERATION_ID: String =
        "fda9f6ba85c3207b3d9171fc6b410b423cd647a8e1b85b9b0c0038f611dd171d"

    /**
     * trimMargin strips the leading bars before minifying. The fragment definition must travel
     * with the query because the query spreads it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetProfile {
          |  getProfile {
          |    __typename
          |    ...TnnUserFragment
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

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must match the operation name declared after "query" in the document.
      override fun name(): String = "GetProfile"
    }
  }
}
