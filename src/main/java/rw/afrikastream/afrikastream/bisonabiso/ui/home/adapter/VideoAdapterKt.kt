/*
 * Payload tags that VideoAdapter returns or notifies with, and that onBindViewHolder compares to
 * choose partial refreshes.
 */
@file:JvmName("VideoAdapterKt")

package rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter

internal const val LIKES = "LIKES"

internal const val VIEW_VIDEO = "VIEW_VIDEO"

internal const val COMMENTS = "COMMENTS"

internal const val MENTION_USERS = "MENTION_USERS"

internal const val MENTION_HASHTAGS = "MENTION_HASHTAGS"
