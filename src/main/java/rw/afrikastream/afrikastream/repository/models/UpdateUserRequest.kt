/*
 * Carries user profile fields for an update request, each mapped by Gson to a snake_case JSON key.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string or false, so omitted arguments still serialize as those
 * values.
 */
data class UpdateUserRequest(
    @SerializedName("full_name")
    var full_name: String? = "",
    @SerializedName("nick_name")
    var nick_name: String? = "",
    @SerializedName("bio")
    var bio: String? = "",
    @SerializedName("birth_date")
    var birth_date: String? = "",
    @SerializedName("gender")
    var gender: String? = "",
    @SerializedName("home_town")
    var home_town: String? = "",
    @SerializedName("accepted_terms")
    var accepted_terms: Boolean? = false
)
