/*
 * Wraps the hashtag list found under the JSON "results" key.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HashTagResponse(
        @SerializedName(value = "results")
        val results: List<HashTag>? = null
) : Parcelable
