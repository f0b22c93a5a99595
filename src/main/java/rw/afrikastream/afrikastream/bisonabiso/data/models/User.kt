/*
 * Holds a user record that Gson fills from JSON using the SerializedName keys. It can be passed
 * between Android components as a Parcelable and offered as a mention suggestion through
 * Mentionable, whose properties read from the nested TnnProfile and nick_name.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.hendraanggrian.appcompat.socialview.Mentionable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class User(
    @SerializedName("user_id")
    var userId: Int? = null,

    @SerializedName("is_followed")
    var is_followed: Boolean = false,

    @SerializedName("created_at")
    val created_at: String? = null,
    @SerializedName("updated_at")
    val updated_at: String? = null,
    @SerializedName("tnn_profile")
    val tnnUser: TnnProfile? = null,
    @SerializedName("videosCnt")
    val videosCnt: String? = null,
    @SerializedName("likes_cnt")
    val likesCnt: Int = 0,
    @SerializedName("views_cnt")
    val viewsCnt: Int = 0,
    @SerializedName("comments_cnt")
    var commentCnt: Int = 0,


    @SerializedName("contactsCnt")
    var contactsCnt: Int = 0,
    @SerializedName("followersCnt")
    var followersCount: Int = 0,
    @SerializedName("followingCnt")
    var followingCount: Int = 0,
    @SerializedName("nick_name")
    var nick_name: String? = null
) : Parcelable, Serializable, Mentionable {

    /**
     * Kotlin's toString on a null value returns the text "null", so a missing profile or photo
     * gives that string, not null.
     */
    override val avatar: Any?
        get() = tnnUser?.userPhotoThumb.toString()

    /**
     * A null profile or fullname turns into "null" through toString, and this check maps it to an
     * empty name.
     */
    override val displayname: CharSequence?
        get() = if (tnnUser?.fullname.toString() == "null") {
            ""
        } else {
            tnnUser?.fullname.toString()
        }


    /**
     * A null nick_name gives the text "null" here.
     */
    override val username: CharSequence
        get() = nick_name.toString()


}
