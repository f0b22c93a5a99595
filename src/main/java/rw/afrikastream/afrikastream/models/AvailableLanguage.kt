/*
 * Gson model pairing a language name with a url, parcelable and serializable for passing between
 * Android components.
 */
package rw.afrikastream.afrikastream.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.android.parcel.Parcelize

/**
 * Both fields stay null when the JSON omits them.
 */
@Parcelize
data class AvailableLanguage(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    val url: String? = null
) : Parcelable, Serializable
