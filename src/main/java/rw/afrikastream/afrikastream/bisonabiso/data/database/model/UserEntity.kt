package rw.afrikastream.afrikastream.bisonabiso.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

// MARK: - Local Database Entities (Room)
@Entity(tableName = "User")
data class UserEntity(
        @PrimaryKey
        var userId: Int = 0,

        val is_followed: Boolean = false,

        val created_at: String? = null,

        val updated_at: String? = null,

        val likesCnt: Int = 0,

        val viewsCnt: Int = 0,

        val commentCnt: Int = 0,

        var autoRenewal: Boolean? = null,

        var mobileNumber: String = "",

        val fullname: String? = "",

        val nickname: String? = "",

        val photo: String? = null,

        val photoThumb: String? = "",

        val bio: String? = null,
        val birthDate: String? = null,
        val gender: String? = null,
        val info: String? = null,

        // User stats
        val tnnViews: Int = 0,
        val tnnLikes: Int = 0,

        val address: String? = null,

        var myProfile: Boolean = false,

        // Sync properties
        val syncState: SyncState = SyncState.STATE_UNKNOWN,
        val lastUpdate: Long = 0

)
