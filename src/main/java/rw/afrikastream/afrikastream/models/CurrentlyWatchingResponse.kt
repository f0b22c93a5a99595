/*
 * Gson model wrapping a single layout row, read from the JSON key row.
 */
package rw.afrikastream.afrikastream.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CurrentlyWatchingResponse(
    @SerializedName("row")
    var layoutRow: LayoutRow

) : Serializable
