/*
 * Converts VideoContent between its network model and two database shapes. VideoContentEntity is a
 * flat row that refers to its video by videoId. VideoContentWithVideo carries the video inside a
 * list. Video conversion is handed to VideoConverter in both directions. fromDatabase reads the
 * combined shape, toDatabase writes the flat row with the caller's category and sort position, and
 * toVideoContentWithVideo builds the combined shape straight from the model.
 */
package rw.afrikastream.afrikastream.repository.database.converters

import rw.afrikastream.afrikastream.repository.database.model.VideoContentEntity
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo
import rw.afrikastream.afrikastream.repository.models.VideoContent

//VideoContentConverter
object VideoContentConverter {
    /**
     * Only the first entry of the video list is used: an empty list gives a null video, and any
     * later entries are dropped. A null commentsCount becomes 0.
     */
    fun fromDatabase(videoContentEntity: VideoContentWithVideo): VideoContent {
        return VideoContent(
            id = videoContentEntity.id,
            createdAt = videoContentEntity.createdAt,
            updatedAt = videoContentEntity.updatedAt,
            text = videoContentEntity.text,
            title = videoContentEntity.title,
            video = videoContentEntity.video.firstOrNull()?.let { VideoConverter.fromDatabase(it) },
            coverImage = videoContentEntity.coverImage,
            coverImageThumb = videoContentEntity.coverImageThumb,
            likes_count = videoContentEntity.likesCount,
            is_liked = videoContentEntity.isLiked,
            comments_count = videoContentEntity.commentsCount?.toInt() ?: 0
        )
    }

    /**
     * A null id, likes_count, is_liked or comments_count each becomes 0. For example, content with
     * id null and comments_count null is written with id 0 and commentsCount 0.
     */
    fun toDatabase(categoryId: Int, videoContent: VideoContent, sortOrder: Int): VideoContentEntity {
        return VideoContentEntity(
            id = videoContent.id?.toInt() ?: 0,
            categoryId = categoryId,
            createdAt = videoContent.createdAt,
            updatedAt = videoContent.updatedAt,
            text = videoContent.text,
            title = videoContent.title,
            videoId = if (videoContent.video != null && videoContent.video?.id != null) {
                // Both null checks in the condition above guard these two !! operators. A content
                // item with no video, or with a video that has no id, is stored with videoId -1.
                videoContent.video!!.id!!.toInt()
            } else {
                -1
            },
            coverImage = videoContent.coverImage,
            coverImageThumb = videoContent.coverImageThumb,
            likesCount = videoContent.likes_count?.toInt() ?: 0,
            isLiked = videoContent.is_liked?.toInt() ?: 0,
            commentsCount = videoContent.comments_count?.toInt() ?: 0,
            sortOrder = sortOrder
        )
    }

    /**
     * Applies the same zero defaults as toDatabase but needs no categoryId or sortOrder. The video
     * is converted in full and wrapped in a one-element list, or the list is left empty when there
     * is no video.
     */
    fun toVideoContentWithVideo(videoContent: VideoContent): VideoContentWithVideo {
        return VideoContentWithVideo(
            id = videoContent.id?.toInt() ?: 0,
            createdAt = videoContent.createdAt,
            updatedAt = videoContent.updatedAt,
            text = videoContent.text,
            title = videoContent.title,
            video = if (videoContent.video != null) listOf(VideoConverter.toDatabase(videoContent.video!!)) else listOf(),
            coverImage = videoContent.coverImage,
            coverImageThumb = videoContent.coverImageThumb,
            likesCount = videoContent.likes_count?.toInt() ?: 0,
            isLiked = videoContent.is_liked?.toInt() ?: 0,
            commentsCount = videoContent.comments_count?.toInt() ?: 0
        )
    }
}
