/*
 * Room entity for the User table, where the primary key allows only one row per id.
 */
package rw.afrikastream.afrikastream.repository.database.model.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "User")
data class UserEntity(
    @PrimaryKey
    val id: Int,
    val fullName: String,
    val photo: String,
    val photoThumb: String
)
