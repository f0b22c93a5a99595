/*
 * Sends a plan id and its auto_renew value, both strings, as JSON.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

data class PurchasePlanRequest(
    @SerializedName("id") var id: String,
    @SerializedName("auto_renew") var auto_renew: String,
)
