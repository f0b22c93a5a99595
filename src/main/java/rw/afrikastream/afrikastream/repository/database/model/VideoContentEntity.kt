/*
 * Room table row for one video content item, holding its text, cover images, like and comment
 * counts and its sort order within a category.
 */
package rw.afrikastream.afrikastream.repository.database.model

import androidx.room.Entity

/**
 * Keying on id with categoryId lets the same content id appear once under each category; a
 * repeated pair of the two counts as a conflict, not as a new row.
 */
@Entity(primaryKeys = ["id", "categoryId"])
data class VideoContentEntity(
    val id: Int = 0,
    val categoryId: Int = 0, // Category ID

    val createdAt: String? = null,
    val updatedAt: String? = null,
    val text: String? = null,
    val title: String? = null,
    val videoId: Int = -1,
    val coverImage: String? = null,
    val coverImageThumb: String? = null,
    val likesCount: Int = 0,
    val isLiked: Int = 0,
    val commentsCount: Int = 0,
    val sortOrder: Int = 0 // Sort order
)
