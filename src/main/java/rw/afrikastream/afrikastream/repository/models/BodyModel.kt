/*
 * Gson request body that sends a name and a password as JSON fields.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

data class BodyModel(
    @SerializedName("name")
    var name: String?,
    @SerializedName("password")
    var password: String?
)
