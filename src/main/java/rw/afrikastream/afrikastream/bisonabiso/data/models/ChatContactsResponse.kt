/*
 * Carries the list of chat contacts together with a total count.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import com.google.gson.annotations.SerializedName

/**
 * The total stays null when the JSON leaves it out.
 */
data class ChatContactsResponse(
    @SerializedName("results")
    val results: List<ChatContact>,
    @SerializedName("total")
    val total: Int? = null
)
