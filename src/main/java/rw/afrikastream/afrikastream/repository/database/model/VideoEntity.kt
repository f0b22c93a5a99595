/*
 * Describes one video both as a Room table row and as a Parcelable, so the same object can be
 * stored in the local database and passed between Android components in a Bundle or Intent.
 */
package rw.afrikastream.afrikastream.repository.database.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

/**
 * Room keys rows on id without auto-generation, so callers must set it. Every property has a
 * default, which allows a no-argument constructor, and contentProviderId defaults to -1 rather
 * than 0.
 */
@Entity
@Parcelize
data class VideoEntity(
    @PrimaryKey
    val id: Int = 0,
    var categoryCode: String? = null,
    var channelLogo: String? = null,
    var channelName: String? = null,
    var contentProviderId: Int = -1,
    var dashStreaming: String? = null,
    var description: String? = null,
    var dislikes: Int = 0,
    var downloadUrl: String? = null,
    var duration: Int = 0,
    var hlsStreaming: String? = null,
    var landscapeCover: String? = null,
    var likes: Int = 0,
    var name: String? = null,
    var portraitCover: String? = null,
    var rawStreaming: String? = null,
    var remoteId: Int? = 0,
    var size: Long = 0,
    var status: String? = null,
    var streamingUrl: String? = null,
    var tabId: Int? = null,
    var tags: String? = null,
    var testStreaming: String? = null,
    var thumbnail: String? = null,
    var uploadedAt: String? = null,
    var viewsCount: Int = 0,
    var commentsCount: Int = 0,
    var is_liked: Boolean = false,
) : Parcelable
