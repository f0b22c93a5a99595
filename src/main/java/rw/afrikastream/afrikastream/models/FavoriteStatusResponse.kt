/*
 * Gson-mapped favorite and like state for one item.
 */
package rw.afrikastream.afrikastream.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Without a no-arg constructor, Gson ignores these defaults, so absent flags arrive as null.
 */
data class FavoriteStatusResponse(
    @SerializedName("is_favorite")
    var is_favorite: Int? = 0,
    @SerializedName("is_liked")
    var is_liked: Int? = 0,
    @SerializedName("favorite_id")
    var favorite_id: Long
):Serializable
