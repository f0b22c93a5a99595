/*
 * Gson request body that sends an activity string along with the app flavor and version.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Gson writes dataToSend under the activity key and app_version under the version key.
 */
data class AppActivityAnalyticsRequest(@SerializedName("activity") var dataToSend: String?,
                                       @SerializedName("flavor") var flavor: String?,
                                       @SerializedName("version") var app_version: String?)
