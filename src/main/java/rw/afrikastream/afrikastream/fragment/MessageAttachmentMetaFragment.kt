/*
 * Holds the media metadata of a message attachment as a GraphQL fragment and converts it to and
 * from an Apollo response. The companion's invoke builds an instance from a ResponseReader, and
 * marshaller writes it back through a writer. Both address fields by their position in
 * RESPONSE_FIELDS, so indices 0 to 7 must stay in the same order in the array, the reader, the
 * writer and FRAGMENT_DEFINITION's selection. Only __typename is required; every other field may
 * be null.
 */
package rw.afrikastream.afrikastream.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

/**
 * width and height are held as strings rather than numbers, so callers must parse them before
 * doing any arithmetic on them.
 */
data class MessageAttachmentMetaFragment (
    val __typename: String = "MessageAttachmentMeta",
    val width: String?,
    val height: String?,
    val duration: Double?,
    val screnshots: List<String>?,
    val audio_codec: String?,
    val video_codec: String?,
    val picture_size: String?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
                writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], width)
            writer.writeString(RESPONSE_FIELDS[2], height)
            writer.writeDouble(RESPONSE_FIELDS[3], duration)
            // Each item of screnshots is written as a string, and the safe call skips the loop
            // entirely when the list is null.
            writer.writeList(RESPONSE_FIELDS[4], screnshots) { list, listItemWriter ->
                list?.forEach { listItem -> listItemWriter.writeString(listItem) }

            }
            writer.writeString(RESPONSE_FIELDS[5], audio_codec)
            writer.writeString(RESPONSE_FIELDS[6], video_codec)
            writer.writeString(RESPONSE_FIELDS[7], picture_size)
        }
    }

    companion object {
        /**
         * The fourth argument of each factory marks whether the field may be absent; it is false
         * only for __typename, which is why invoke unwraps that one value with !!.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("width", "width", null, true, null),
            ResponseField.forString("height", "height", null, true, null),
            ResponseField.forDouble("duration", "duration", null, true, null),
            ResponseField.forList("screnshots", "screnshots", null, true, null),
            ResponseField.forString("audio_codec", "audio_codec", null, true, null),
            ResponseField.forString("video_codec", "video_codec", null, true, null),
            ResponseField.forString("picture_size", "picture_size", null, true, null)
        )

        val FRAGMENT_DEFINITION = """
            fragment MessageAttachmentMetaFragment on MessageAttachmentMeta {
              __typename
              width
              height
              duration
              screnshots
              audio_codec
              video_codec
              picture_size
            }
        """.trimIndent()

        /**
         * Reads each field at the same index the marshaller writes it, so a missing __typename
         * throws NullPointerException while absent optional fields simply stay null.
         */
        operator fun invoke(reader: ResponseReader): MessageAttachmentMetaFragment {
            return MessageAttachmentMetaFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                width = reader.readString(RESPONSE_FIELDS[1]),
                height = reader.readString(RESPONSE_FIELDS[2]),
                duration = reader.readDouble(RESPONSE_FIELDS[3]),
                screnshots = reader.readList(RESPONSE_FIELDS[4]) { item ->
                    item.readString()
                },
                audio_codec = reader.readString(RESPONSE_FIELDS[5]),
                video_codec = reader.readString(RESPONSE_FIELDS[6]),
                picture_size = reader.readString(RESPONSE_FIELDS[7])
            )
        }
    }
}
