/*
 * Gson response model for app setup data: the current country, the list of countries, a streaming
 * switch, contact details, an update message, flags, a notification check and images.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName
import rw.afrikastream.afrikastream.models.Country
import rw.afrikastream.afrikastream.models.Flags

/**
 * Every field is nullable, so a key missing from the JSON leaves its property null and callers
 * must check before use.
 */
data class AppSetupDataResponse(
    @SerializedName("country")
    var country: Country?,
    @SerializedName("countries")
    var countries: List<Country>?,
    @SerializedName("enable_streaming")
    var enable_streaming: Boolean?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("contact_phone_number")
    var contact_phone_number: String?,
    @SerializedName("update_apk_message")
    var update_apk_message: String?,
    @SerializedName("contact_us_url")
    var contact_us_url: String?,
    @SerializedName("flags")
    var flags: Flags?,
    @SerializedName("notifications_check")
    var notifications_check: NotificationsCheck?,
    @SerializedName("images")
    var images: Images?
)
