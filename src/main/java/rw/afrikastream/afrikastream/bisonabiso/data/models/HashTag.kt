/*
 * Hashtag record read from JSON that also serves as a Hashtagable item for socialview, exposing
 * its title and video count.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.hendraanggrian.appcompat.socialview.Hashtagable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HashTag(
        @SerializedName(value = "id")
        val id: Int? = null,
        @SerializedName(value = "title")
        val title: String? = null,
        @SerializedName(value = "cnt_videos")
        val cnt_videos: Int? = null
) : Parcelable, Hashtagable {
    /**
     * Kotlin turns a null title into the text "null" here.
     */
    override fun getId(): CharSequence = title.toString()
    /**
     * Requires cnt_videos to be set: a null count throws NullPointerException.
     */
    override fun getCount(): Int = cnt_videos!!
}
