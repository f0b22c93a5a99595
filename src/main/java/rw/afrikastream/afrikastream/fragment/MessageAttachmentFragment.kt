/*
 * Converts a GraphQL MessageAttachment selection between Apollo response readers and writers and
 * immutable Kotlin data classes. Each level has a companion RESPONSE_FIELDS array: the attachment,
 * its optional meta, and the meta's fragment holder. The indexes in each array match both the
 * companion invoke that parses and the marshaller that writes, so both directions use the same
 * field order. Parsing starts at the outer invoke, which reads the scalars and then passes the
 * nullable meta object to Meta(reader). Meta(reader) builds Fragments from the
 * MessageAttachmentMetaFragment spread, and marshalling walks the same tree back out.
 */
package rw.afrikastream.afrikastream.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseReader

data class MessageAttachmentFragment(
    val __typename: String = "MessageAttachment",
    val id: Int, 
    val mime: String,
    val size: Int, 
    val url: String, 
    val meta: Meta?
): GraphqlFragment {
    /**
     * Writes the fields in RESPONSE_FIELDS order, so changing that array means changing this
     * method and the outer invoke together.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], mime)
        writer.writeInt(RESPONSE_FIELDS[3], size)
        writer.writeString(RESPONSE_FIELDS[4], url)
        // When meta is null, writeObject gets a null marshaller, which index 5 allows because it
        // is declared nullable.
        writer.writeObject(RESPONSE_FIELDS[5], meta?.marshaller())
      }
    }
    
    data class Meta(
        val __typename: String = "MessageAttachmentMeta",
        val fragments: Fragments
    ){
      /**
       * Writes the meta's own __typename, then its spread fields into the same writer.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The fragment's fields are written flat into the meta object rather than under a nested
          // key.
          fragments.marshaller().marshal(writer)
        }
      }
      
      data class Fragments(
        val messageAttachmentMetaFragment: MessageAttachmentMetaFragment
      ){
        fun marshaller(): ResponseFieldMarshaller {
          return ResponseFieldMarshaller {
            writer ->
            writer.writeFragment(messageAttachmentMetaFragment.marshaller())
          }
        }
        
        companion object {
          /**
           * Its single entry has a type condition on MessageAttachmentMeta, so the fragment
           * applies only when the meta's typename matches.
           */
          private val RESPONSE_FIELDS = arrayOf(
              ResponseField.forFragment(
                  "__typename", "__typename", listOf(
                  ResponseField.Condition.typeCondition(
                      arrayOf<String>("MessageAttachmentMeta")
                  )
              ))
          )
          
          /**
           * Reads through the reader it is given, which is the meta object's reader, not a child
           * reader.
           */
          operator fun invoke(reader: ResponseReader): Fragments {
            return reader.run {
              val messageAttachmentMetaFragment = readFragment<MessageAttachmentMetaFragment>(RESPONSE_FIELDS[0]) { reader ->
                MessageAttachmentMetaFragment(reader)
              }
              
              Fragments(
                  messageAttachmentMetaFragment = messageAttachmentMetaFragment
              )
            }
          }
        }
      }
      
      companion object {
        /**
         * Both entries describe __typename, and only index 0 is used by invoke and the marshaller.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null), 
            ResponseField.forString("__typename", "__typename", null, false, null)
        )
        
        operator fun invoke(reader: ResponseReader): Meta {
          return reader.run {
            val __typename = readString(RESPONSE_FIELDS[0])
            // Fragments reads from the same reader as __typename because the spread's fields are
            // part of the meta object itself.
            val fragments = Fragments(reader)
            Meta(
                __typename = __typename,
                fragments = fragments
            )
          }
        }
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forInt("id", "id", null, false, null), 
          ResponseField.forString("mime", "mime", null, false, null), 
          ResponseField.forInt("size", "size", null, false, null), 
          ResponseField.forString("url", "url", null, false, null), 
          ResponseField.forObject("meta", "meta", null, true, null)
      )
      
      /**
       * The text references MessageAttachmentMetaFragment, so that fragment's definition has to be
       * sent along with any query using this one.
       */
      val FRAGMENT_DEFINITION: String = "fragment MessageAttachmentFragment on MessageAttachment {\n  __typename\n  id\n  mime\n  size\n  url\n  meta {\n    __typename\n    ...MessageAttachmentMetaFragment\n  }\n}"
      
      operator fun invoke(reader: ResponseReader): MessageAttachmentFragment {
        return reader.run {
          val __typename = readString(RESPONSE_FIELDS[0])
          val id = readInt(RESPONSE_FIELDS[1])
          val mime = readString(RESPONSE_FIELDS[2])
          val size = readInt(RESPONSE_FIELDS[3])
          val url = readString(RESPONSE_FIELDS[4])
          // Meta(reader) gets a reader scoped to the meta object, and because index 5 is nullable
          // the result may be null.
          val meta = readObject<Meta>(RESPONSE_FIELDS[5]) { reader ->
            Meta(reader)
          }
          MessageAttachmentFragment(
              __typename = __typename,
              id = id,
              mime = mime,
              size = size,
              url = url,
              meta = meta
          )
        }
      }
    }
  }
