/*
 * Payload tag for the adapter's likes-only partial rebinds.
 */
@file:JvmName("ContentVideoAdapterKt")

package rw.afrikastream.afrikastream.ui.video_sms.contentAdapter

internal const val LIKES = "LIKES"
