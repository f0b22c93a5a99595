package rw.afrikastream.afrikastream.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Response from deactivate service API
 */
@Parcelize
data class DeactivateServiceResponse(
        @SerializedName("success")
        var success: Boolean,
        
        @SerializedName("msg")
        var msg: String,
        
        @SerializedName("auto_renewal")
        var auto_renewal: Boolean
) : Parcelable
