/*
 * Carries one reward record that Gson reads from snake_case JSON keys into camelCase properties,
 * with nested User and UserVideo objects; unlike the other wallet responses it is not Parcelable.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet

import com.google.gson.annotations.SerializedName
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo

/**
 * Every property defaults to null, so a missing key reads as null; createdAt keeps the timestamp
 * as a string beside the numeric unixCreatedAt, and amount is a Long.
 */
data class RewardInfo(
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("video_id")
    val videoId: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("amount")
    val amount: Long? = null,
    @SerializedName("bundles_activated_cnt")
    val bundlesActivatedCount: Int? = null,
    @SerializedName("view_cnt")
    val viewCnt: Int? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("video")
    val video: UserVideo? = null,
    @SerializedName("unix_created_at")
    val unixCreatedAt: Long? = null,
    @SerializedName("unix_updated_at")
    val unixUpdatedAt: Long? = null
)
