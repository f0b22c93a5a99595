/*
 * Gson model of one comment with its id, body, posting time, author id, nested user object and
 * user token, parcelable via @Parcelize.
 */
package rw.afrikastream.afrikastream.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Missing numeric ids default to 0, and missing strings and user default to null.
 */
@Parcelize
data class Comment(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("posted_at")
    val posted_at: String? = null,
    @SerializedName("user_id")
    val user_id: Int = 0,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("user_token")
    val user_token: String? = null
) : Parcelable
