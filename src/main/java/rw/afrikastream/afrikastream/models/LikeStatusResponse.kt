/*
 * Gson model holding an integer liked flag, defaulting to 0, and a total count.
 */
package rw.afrikastream.afrikastream.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LikeStatusResponse(
        @SerializedName("is_liked") var is_liked: Int? = 0,
        @SerializedName("total") var total: Long
) : Serializable
