/*
 * Gson model of a billing promotion reply: a success flag, an optional payment plan and a popup
 * image string, parcelable via @Parcelize.
 */
package rw.afrikastream.afrikastream.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * The success flag falls back to false when the JSON omits it.
 */
@Parcelize
data class BillingPromotionResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("plan")
    val plan: PaymentPlan? = null,
    @SerializedName("popup_image")
    val popup_image: String? = null
) : Parcelable
