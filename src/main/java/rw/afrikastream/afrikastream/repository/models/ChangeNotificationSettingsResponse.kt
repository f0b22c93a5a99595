/*
 * Gson response holding the ok result of a notification settings change, made parcelable through
 * Parcelize.
 */
package rw.afrikastream.afrikastream.repository.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChangeNotificationSettingsResponse(
    @SerializedName("ok")
    var ok: Boolean?
) : Parcelable
