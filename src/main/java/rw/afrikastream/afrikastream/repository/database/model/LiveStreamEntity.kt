/*
 * Describes one live stream row stored by Room, with a default for every column so a row can be
 * built from partial data.
 */
package rw.afrikastream.afrikastream.repository.database.model

import androidx.room.Entity

/**
 * The composite key lets one stream id appear once per category, so rows (5, 1) and (5, 2) coexist
 * while a second (5, 1) conflicts.
 */
@Entity(primaryKeys = ["id", "categoryId"])
data class LiveStreamEntity(
    val id: Long = -1,
    val categoryId: Int = 0,
    val code: String? =  null,
    val name: String? = null,
    val portraitCover: String? = null,
    val landscapeCover: String? = null,
    val description: String? = null,
    val streamType: Int = 0,
    val status: Int = 0,
    val url: String? = null,
    val logo: String? = null,
    val channelId: Int = 0,
    val categoryCode: String? = null,
    val channelLogo: String? = null,
    val likes: Int = 0,
    val dashStreaming: String? = null,
    val hlsStreaming: String? = null,
    val sortOrder: Int = 0
)
