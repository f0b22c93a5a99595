/*
 * Pairs one video content row with its video rows, which Room loads through a relation, and can be
 * passed between Android components as a Parcelable.
 */
package rw.afrikastream.afrikastream.repository.database.model

import android.os.Parcelable
import androidx.room.Relation
import kotlinx.android.parcel.Parcelize

/**
 * Room fills video with the VideoEntity rows whose id equals this row's videoId.
 */
@Parcelize
data class VideoContentWithVideo(
    val id: Int = 0,
    val categoryId: Int = 0,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val text: String? = null,
    val title: String? = null,
    val videoId: Int = 0,
    val coverImage: String? = null,
    val coverImageThumb: String? = null,
    val sortOrder: Int = 0,
    var likesCount: Int = 0,
    var isLiked: Int = 0,
    var commentsCount: Int? = 0,
    @Relation(
        parentColumn = "videoId",
        entityColumn = "id"
    )
    val video: List<VideoEntity>
) : Parcelable
