/*
 * Carries the outcome Gson parses after invitations are sent.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet

import com.google.gson.annotations.SerializedName

/**
 * Only msg is nullable; success and sent_count are read as plain values.
 */
data class SendInvitationResponse (
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("msg")
    val msg: String? = "",
    @SerializedName("sent_count")
    val sent_count: Long
)
