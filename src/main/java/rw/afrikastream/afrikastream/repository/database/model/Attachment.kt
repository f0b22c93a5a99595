/*
 * Holds a file record that Gson reads from JSON, mapping snake_case keys such as file_path onto
 * camelCase properties and nesting media details as Meta.
 */
package rw.afrikastream.afrikastream.repository.database.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the JSON leaves that property null.
 */
data class Attachment(@SerializedName("id") val id: Int?,
                      @SerializedName("user_id") val userId: Int?,
                      @SerializedName("file_path") val filePath: String?,
                      @SerializedName("mime") val mime: String?,
                      @SerializedName("size") val size: Int?,
                      @SerializedName("meta") val meta: Meta?,
                      @SerializedName("url") val url: String?)
