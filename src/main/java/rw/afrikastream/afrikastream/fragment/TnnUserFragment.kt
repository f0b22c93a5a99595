/*
 * Reads a TnnUser object into a data class and writes it back. invoke pulls five fields from a
 * ResponseReader by their index in RESPONSE_FIELDS, and marshaller writes them with the same
 * indexes, so the two must stay in step.
 */
package rw.afrikastream.afrikastream.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

data class TnnUserFragment(
  val __typename: String = "TnnUser",
  val id: Int,
  val full_name: String?,
  val photo: String?,
  val photo_thumb: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeInt(RESPONSE_FIELDS[1], id)
    // Nullable strings are handed to the writer as they are, so a null full_name, photo or
    // photo_thumb is written as null.
    writer.writeString(RESPONSE_FIELDS[2], full_name)
    writer.writeString(RESPONSE_FIELDS[3], photo)
    writer.writeString(RESPONSE_FIELDS[4], photo_thumb)
  }

  companion object {
    /**
     * The fourth argument marks a field optional. It is true only for full_name, photo and
     * photo_thumb, which matches the nullable Kotlin types, while __typename and id are required.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forInt("id", "id", null, false, null),
      ResponseField.forString("full_name", "full_name", null, true, null),
      ResponseField.forString("photo", "photo", null, true, null),
      ResponseField.forString("photo_thumb", "photo_thumb", null, true, null)
    )

    /**
     * The GraphQL text of the fragment with its '|' margins removed by trimMargin. It lists the
     * same five fields as RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = """fragment TnnUserFragment on TnnUser {
        |  __typename
        |  id
        |  full_name
        |  photo
        |  photo_thumb
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): TnnUserFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])
      val id = reader.readInt(RESPONSE_FIELDS[1])
      val full_name = reader.readString(RESPONSE_FIELDS[2])
      val photo = reader.readString(RESPONSE_FIELDS[3])
      val photo_thumb = reader.readString(RESPONSE_FIELDS[4])
      return TnnUserFragment(
        __typename = __typename,
        id = id,
        full_name = full_name,
        photo = photo,
        photo_thumb = photo_thumb
      )
    }
  }
}
