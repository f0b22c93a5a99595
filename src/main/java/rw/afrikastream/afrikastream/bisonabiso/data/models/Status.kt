package rw.afrikastream.afrikastream.bisonabiso.data.models

import com.google.gson.annotations.SerializedName

/**
 * The default is the text "null", not a null reference.
 */
data class Status(
        @SerializedName("status")
        val status : String? = "null"
)
