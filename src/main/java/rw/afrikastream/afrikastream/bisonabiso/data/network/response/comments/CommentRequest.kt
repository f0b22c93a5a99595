/*
 * JSON body for adding or editing a comment, holding only its text.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.comments

import com.google.gson.annotations.SerializedName

data class CommentRequest(
    @SerializedName("comment") val comment: String
)
