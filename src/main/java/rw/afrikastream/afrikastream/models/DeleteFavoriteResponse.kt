/*
 * Gson-mapped result of deleting a favorite; Parcelize lets it travel in Android bundles.
 */
package rw.afrikastream.afrikastream.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeleteFavoriteResponse(
    @SerializedName("success") var success: Boolean
) : Parcelable
