/*
 * Models the SubRoom GraphQL fragment, with an id, a title, a group flag and a creation time
 * carried as the UNIX custom scalar. invoke reads an instance from a ResponseReader, and
 * marshaller writes it back, both by position in RESPONSE_FIELDS. The array, the reader, the
 * writer and FRAGMENT_DEFINITION must therefore keep the same field order.
 */
package rw.afrikastream.afrikastream.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader
import rw.afrikastream.afrikastream.type.CustomType

data class SubRoom (
    val __typename: String = "SubRoom",
    val id: Int,
    val title: String,
    val createdAt: Long,
    val is_group: Boolean
): GraphqlFragment{
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            // The cast is needed because the array's inferred element type is ResponseField, while
            // writeCustom takes a CustomTypeField.
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, createdAt)
            writer.writeBoolean(RESPONSE_FIELDS[4], is_group)
        }
    }

    companion object{
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.UNIX, null),
            ResponseField.forBoolean("is_group", "is_group", null, false, null)
        )

        val FRAGMENT_DEFINITION = """
            fragment SubRoom on SubRoom {
              __typename
              id
              title
              createdAt
              is_group
            }
            """.trimIndent()

        /**
         * Every field is declared non-optional and unwrapped with !!, so a response missing any of
         * them throws NullPointerException instead of building a partial SubRoom.
         */
        operator fun invoke(reader: ResponseReader): SubRoom {
            return SubRoom(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readInt(RESPONSE_FIELDS[1])!!,
                title = reader.readString((RESPONSE_FIELDS[2]))!!,
                createdAt = reader.readCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                is_group = reader.readBoolean(RESPONSE_FIELDS[4])!!
            )
        }
    }
}
