/*
 * Holds one video record from the server, with each property read from the JSON key named in its
 * SerializedName annotation and able to pass between Android components as a Parcelable. The url
 * and thumbnail fields hold paths that the two helper methods join to a caller-supplied base URL.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Video (
    @SerializedName("id")
    @PrimaryKey
    val id: Int? = null,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("title")
    var title: String?,
    @SerializedName("description")
    var description: String? =null,
    @SerializedName("geo_lat")
    val geoLatitude: Double? =null,
    @SerializedName("geo_long")
    val geoLongitude: Double? =null,
    @SerializedName("url")
    val url: String? =null,
    @SerializedName("thumbnail")
    val thumbnail_url: String? = null,
    @SerializedName("visibility")
    val visibility: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("size")
    val size: Int = 0,
    @SerializedName("duration")
    val duration: Int= 0,
    @SerializedName("likes_count")
    var likesCount: Int = 0,
    @SerializedName("comments_count")
    var commentsCount: Int = 0,
    @SerializedName("views_count")
    var viewsCount: Int = 0,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("user_liked_it")
    var userLikedIt: Int = 0 /*To be returned for the currently logged in user if they liked the post*/

): Parcelable {
    fun fullThumbnailUrl(baseUrl:String): String {
        return baseUrl+thumbnail_url
    }
    /**
     * Joins baseUrl and url the same way, with the same slash and null behaviour.
     */
    fun fullUrl(baseUrl:String): String {
        return baseUrl+url
    }
}
