/*
 * Holds ReportStatus entries read from the results key; the empty-list default spares callers a
 * null check.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import com.google.gson.annotations.SerializedName
import rw.afrikastream.afrikastream.bisonabiso.data.models.ReportStatus

data class ReportStatusResponse(
    @SerializedName("results")
    val results: List<ReportStatus> = emptyList(),
)
