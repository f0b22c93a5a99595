/*
 * Models the reply to a like action: a success flag, the video's total like count and the Like
 * itself. Keys missing from the reply keep the defaults false, 0 and null.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LikeResponse(
    @SerializedName("success")
    val success: Boolean? = false,
    @SerializedName("video_likes_count")
    val videoLikesCount: Int = 0,
    @SerializedName("like")
    val like: Like? = null
):Parcelable
