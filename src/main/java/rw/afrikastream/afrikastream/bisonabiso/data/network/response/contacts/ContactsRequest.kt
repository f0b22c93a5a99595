/*
 * Wraps a list of ContactRequest entries under a single "contacts" JSON key.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts

import com.google.gson.annotations.SerializedName

data class ContactsRequest(
    @SerializedName("contacts") val contacts: List<ContactRequest>
)
