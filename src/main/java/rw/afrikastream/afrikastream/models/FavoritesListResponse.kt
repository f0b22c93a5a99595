package rw.afrikastream.afrikastream.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Response for favorites list API
 */
@Parcelize
data class FavoritesListResponse(
        @SerializedName("favorites")
        var favorites: List<FavoriteContent>
) : Parcelable
