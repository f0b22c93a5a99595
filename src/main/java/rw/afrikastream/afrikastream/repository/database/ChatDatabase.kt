/*
 * Opens the chat Room database in the file Messages.db, holding rooms, members, users, messages
 * and attachments. Type converters map sync states and string lists to column values. getInstance
 * hands out one shared instance per process, building it on first use.
 */
package rw.afrikastream.afrikastream.repository.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomMemberEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.UserEntity

@Database(
    entities = [
        RoomEntity::class,
        RoomMemberEntity::class,
        UserEntity::class,
        MessageEntity::class,
        AttachmentEntity::class
    ],
    version = ChatDatabase.DATABASE_VERSION,
    exportSchema = false
)
@TypeConverters(MessageSyncStateTypeConverter::class, StringListTypeConverter::class)
abstract class ChatDatabase : RoomDatabase() {

    abstract fun chatDao(): ChatDao

    companion object {

        /**
         * Raising this without a migration erases all stored chat data, because of
         * fallbackToDestructiveMigration.
         */
        const val DATABASE_VERSION = 15

        /**
         * Volatile lets a thread that skips the lock still see the instance another thread built.
         */
        @Volatile
        private var INSTANCE: ChatDatabase? = null

        fun getInstance(context: Context): ChatDatabase =
            INSTANCE ?: synchronized(this) {
                // Checks again under the lock, so two threads that both saw null don't build two
                // databases.
                INSTANCE
                    ?: buildDatabase(context).also { INSTANCE = it }
            }

        /**
         * Uses the application context, so the shared instance holds no Activity.
         */
        private fun buildDatabase(context: Context) = Room.databaseBuilder(
            context.applicationContext,
            ChatDatabase::class.java, "Messages.db"
        ).fallbackToDestructiveMigration()
            .build()
    }
}
