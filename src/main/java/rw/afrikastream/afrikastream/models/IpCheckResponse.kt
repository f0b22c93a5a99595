package rw.afrikastream.afrikastream.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Response for IP validation API
 */
@Parcelize
data class IpCheckResponse(
        @SerializedName("ip_allowed")
        val ip_allowed: Boolean = false
) : Parcelable
