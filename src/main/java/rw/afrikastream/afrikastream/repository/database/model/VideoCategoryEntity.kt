package rw.afrikastream.afrikastream.repository.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room names the table after this class, so renaming the class changes the schema.
 */
@Entity()
data class VideoCategoryEntity(
    @PrimaryKey val id: Int = 0, // Unique id of this category
    val logoFull: String? = null, // Logo of full size
    val logoThumbnail: String? = null, // Logo of thumbnail size
    val name: String? = null, // Name of the category
    val sortOrder: Int = 0
)
