/*
 * Pairs a report type key with its display title, mapped by Gson and Parcelable between Android
 * components.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReportStatus (
        @SerializedName("type")
        val type : String,
        @SerializedName("title")
        val title : String
):Parcelable
