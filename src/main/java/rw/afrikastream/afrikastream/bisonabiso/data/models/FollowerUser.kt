/*
 * Maps one follower entry: the two user ids, a followed flag, and the follower's profile, which
 * Gson reads from the "follower" key into user.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FollowerUser(
    @SerializedName(value = "user_id")
    val user_id: Int? = null,
    @SerializedName(value = "follower_id")
    val follower_id: Int? = null,
    @SerializedName(value = "is_followed")
    val is_followed: Boolean = false,
    @SerializedName(value = "follower")
    val user: User? = null
) : Parcelable
