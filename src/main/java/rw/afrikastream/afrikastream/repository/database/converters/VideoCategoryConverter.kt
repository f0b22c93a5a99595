/*
 * Converts a video category between the network response type VideoSmsCategoriesResponse.Category
 * and the VideoCategoryEntity database row. The row adds a sortOrder that the caller supplies. On
 * the way back, the last two constructor arguments are left null.
 */
package rw.afrikastream.afrikastream.repository.database.converters

import rw.afrikastream.afrikastream.repository.database.model.VideoCategoryEntity
import rw.afrikastream.afrikastream.repository.models.VideoSmsCategoriesResponse

//VideoCategoryConverter
object VideoCategoryConverter {
    fun fromDatabase(videoCategoryEntity: VideoCategoryEntity): VideoSmsCategoriesResponse.Category {
        // The two trailing nulls are positional arguments after the named ones, so the row does
        // not restore those two fields.
        return VideoSmsCategoriesResponse.Category(
            id = videoCategoryEntity.id,
            logoFull = videoCategoryEntity.logoFull,
            logoThumbnail = videoCategoryEntity.logoThumbnail,
            name = videoCategoryEntity.name,
            null,
            null
        )
    }

    /**
     * A null id is stored as 0, so several categories that have no id all get id 0.
     */
    fun toDatabase(videoCategory: VideoSmsCategoriesResponse.Category, sortOrder: Int): VideoCategoryEntity {
        return VideoCategoryEntity(
            id = videoCategory.id?.toInt() ?: 0,
            logoFull = videoCategory.logoFull,
            logoThumbnail = videoCategory.logoThumbnail,
            name = videoCategory.name,
            sortOrder = sortOrder
        )
    }
}
