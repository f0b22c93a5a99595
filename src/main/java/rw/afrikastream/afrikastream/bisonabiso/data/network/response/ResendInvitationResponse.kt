/*
 * Models the reply to resending an invitation: a success flag, the number of invitations sent and
 * the resent Invitation. Every field is nullable, so callers must handle each one being absent.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.Invitation

@Parcelize
data class ResendInvitationResponse (
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("sent_count")
    val sent_count: Int?,

    @SerializedName("invitation")
    val invitation: Invitation?
): Parcelable
