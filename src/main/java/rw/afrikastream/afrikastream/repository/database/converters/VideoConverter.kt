/*
 * Maps the Video model to and from VideoEntity, the row type kept in the local database.
 * toDatabase replaces missing values with defaults, so nullable model fields become non-null
 * columns. fromDatabase copies every column back by name and converts size from Long to Int.
 * VideoContentConverter calls both methods to handle the video attached to a content item.
 */
package rw.afrikastream.afrikastream.repository.database.converters

import rw.afrikastream.afrikastream.repository.database.model.VideoEntity
import rw.afrikastream.afrikastream.repository.models.Video

//VideoConverter
object VideoConverter {
    /**
     * Defaults written by toDatabase come back as values, not as null. For example, a Video with
     * likes null is stored as 0 and read back as 0. size is narrowed with toInt(), which keeps
     * only the low 32 bits of the stored Long.
     */
    fun fromDatabase(videoEntity: VideoEntity): Video {
        return Video(
            id = videoEntity.id,
            categoryCode = videoEntity.categoryCode,
            description = videoEntity.description,
            downloadUrl = videoEntity.downloadUrl,
            dashStreaming = videoEntity.dashStreaming,
            hlsStreaming = videoEntity.hlsStreaming,
            rawStreaming = videoEntity.rawStreaming,
            testStreaming = videoEntity.testStreaming,
            duration = videoEntity.duration,
            tabId = videoEntity.tabId,
            contentProviderId = videoEntity.contentProviderId,
            channelLogo = videoEntity.channelLogo,
            remoteId = videoEntity.remoteId,
            is_liked = videoEntity.is_liked,
            likes = videoEntity.likes,
            status = videoEntity.status,
            tags = videoEntity.tags,
            landscapeCover = videoEntity.landscapeCover,
            uploadedAt = videoEntity.uploadedAt,
            name = videoEntity.name,
            portraitCover = videoEntity.portraitCover,
            thumbnail = videoEntity.thumbnail,
            streamingUrl = videoEntity.streamingUrl,
            size = videoEntity.size.toInt(),
            dislikes = videoEntity.dislikes,
            channelName = videoEntity.channelName,
            commentsCount = videoEntity.commentsCount,
            viewsCount = videoEntity.viewsCount
        )
    }

    /**
     * id, dislikes, duration, likes, size, viewsCount and commentsCount fall back to 0, is_liked
     * falls back to false, and contentProviderId falls back to -1. The row's id comes from
     * video.id, while remoteId is copied into its own column.
     */
    fun toDatabase(video: Video): VideoEntity {
        return VideoEntity(
            id = video.id ?: 0,
            categoryCode = video.categoryCode,
            channelLogo = video.channelLogo,
            channelName = video.channelName,
            contentProviderId = video.contentProviderId?.toInt() ?: -1,
            dashStreaming = video.dashStreaming,
            description = video.description,
            dislikes = video.dislikes ?: 0,
            downloadUrl = video.downloadUrl,
            duration = video.duration ?: 0,
            hlsStreaming = video.hlsStreaming,
            landscapeCover = video.landscapeCover,
            likes = video.likes ?: 0,
            name = video.name,
            portraitCover = video.portraitCover,
            rawStreaming = video.rawStreaming,
            remoteId = video.remoteId,
            size = video.size?.toLong() ?: 0,  // Convert Int to Long for database
            status = video.status,
            streamingUrl = video.streamingUrl,
            tabId = video.tabId,
            tags = video.tags,
            testStreaming = video.testStreaming,
            thumbnail = video.thumbnail,
            uploadedAt = video.uploadedAt,
            viewsCount = video.viewsCount?.toInt() ?: 0,
            commentsCount = video.commentsCount?.toInt() ?: 0,
            is_liked = video.is_liked ?: false
        )
    }
}
