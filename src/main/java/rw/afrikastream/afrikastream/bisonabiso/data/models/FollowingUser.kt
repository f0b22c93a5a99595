/*
 * Has the same fields as FollowerUser, but Gson fills the nested profile from the "following" key,
 * so user holds the account being followed.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FollowingUser(
        @SerializedName(value = "user_id")
        val user_id: Int? = null,
        @SerializedName(value = "follower_id")
        val follower_id: Int? = null,
        @SerializedName(value = "is_followed")
        val is_followed: Boolean = false,
        @SerializedName(value = "following")
        val user: User? = null
) : Parcelable
