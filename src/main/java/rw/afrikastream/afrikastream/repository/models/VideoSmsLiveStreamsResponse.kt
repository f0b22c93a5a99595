/*
 * Gson reads the live_streams array into a list of LiveStream, and Parcelize lets the whole result
 * pass between Android components as a Parcelable.
 */
package rw.afrikastream.afrikastream.repository.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import rw.afrikastream.afrikastream.models.LiveStream

@Parcelize
data class VideoSmsLiveStreamsResponse(
    @SerializedName("live_streams")
    var live_streams: List<LiveStream>?
) : Parcelable
