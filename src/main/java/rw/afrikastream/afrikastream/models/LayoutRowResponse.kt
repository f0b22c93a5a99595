/*
 * Wraps the list of layout rows that Gson reads from the JSON "rows" key.
 */
package rw.afrikastream.afrikastream.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LayoutRowResponse(
        @SerializedName("rows")
        var layoutRows: ArrayList<LayoutRow>
) : Serializable
