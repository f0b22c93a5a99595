/*
 * Gson serializes this request body to JSON with the report's description and type strings.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.videos.report

import com.google.gson.annotations.SerializedName

data class ReportVideoRequest(

    @SerializedName("description")
    val description: String,

    @SerializedName("type")
    val type: String

)
