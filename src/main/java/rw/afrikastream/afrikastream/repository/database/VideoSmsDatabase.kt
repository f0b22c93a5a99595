/*
 * Defines the Room database that holds cache timestamps, videos, video content, categories and
 * live streams, all reached through one DAO. It hands out a single shared instance that is built
 * lazily on first use.
 */
package rw.afrikastream.afrikastream.repository.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.TableCache
import rw.afrikastream.afrikastream.repository.database.model.LiveStreamEntity
import rw.afrikastream.afrikastream.repository.database.model.VideoCategoryEntity
import rw.afrikastream.afrikastream.repository.database.model.VideoContentEntity
import rw.afrikastream.afrikastream.repository.database.model.VideoEntity

@Database(
    entities = [
        TableCache::class,
        VideoEntity::class,
        VideoContentEntity::class,
        VideoCategoryEntity::class,
        LiveStreamEntity::class
    ],
    version = VideoSmsDatabase.DATABASE_VERSION,
    exportSchema = false
)
abstract class VideoSmsDatabase : RoomDatabase() {

    abstract fun videoSmsDao(): VideoSmsDao

    companion object {

        /**
         * If this is raised without a migration, fallbackToDestructiveMigration drops and
         * recreates the tables, so all cached rows are lost.
         */
        const val DATABASE_VERSION = 3

        @Volatile
        private var INSTANCE: VideoSmsDatabase? = null

        /**
         * Reads the volatile field without a lock on the fast path. The second null check inside
         * synchronized stops two threads that both saw null from building two databases.
         */
        fun getInstance(context: Context): VideoSmsDatabase = INSTANCE ?: synchronized(this) {
            INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
        }

        /**
         * Uses the application context so the long-lived singleton does not hold on to an
         * Activity.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context.applicationContext,
                VideoSmsDatabase::class.java, "VideoSms.db"
            ).fallbackToDestructiveMigration()
                .build()
    }
}
