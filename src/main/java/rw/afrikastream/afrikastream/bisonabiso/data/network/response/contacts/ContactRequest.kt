/*
 * One contact in Gson request form, under the short JSON keys given.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts

import com.google.gson.annotations.SerializedName

import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact

data class ContactRequest(
    @SerializedName("fn") val fn: String,
    @SerializedName("mn") val mn: String,
    @SerializedName("id") val id:String
) {
    /**
     * Null Contact fields are sent as empty strings instead of null.
     */
    constructor(contact: Contact) : this(
        contact.full_name?:"",
        contact.mobile_number?:"",
        contact.android_id?:"")
}
