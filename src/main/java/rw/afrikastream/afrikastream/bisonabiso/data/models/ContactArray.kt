/*
 * Wraps an array of phone number strings so it can travel as Parcelable or Serializable.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContactArray(
    val phoneNumbers:
    Array<String>
) : Parcelable, Serializable
