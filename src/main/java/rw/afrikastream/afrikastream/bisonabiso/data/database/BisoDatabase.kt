/*
 * Defines the single Room database file "Biso.db", which holds the cache and user tables and
 * stores SyncState as integers through the converter. getInstance creates it lazily, once per
 * process. Any version change wipes and recreates the tables instead of migrating them.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import rw.afrikastream.afrikastream.bisonabiso.data.database.converters.SyncStateTypeConverter
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.TableCache
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity

@Database(
    entities = [TableCache::class, UserEntity::class],
    exportSchema = false,
    version = BisoDatabase.DATABASE_VERSION
)
@TypeConverters(SyncStateTypeConverter::class)

abstract class BisoDatabase: RoomDatabase() {
    abstract fun bisoDao(): BisoDao
    companion object {
        /**
         * Raising this after a schema change drops all stored rows, because of the destructive
         * fallback.
         */
        const val DATABASE_VERSION = 2

        // For Singleton instantiation
        @Volatile
        private var INSTANCE: BisoDatabase? = null

        fun getInstance(context: Context): BisoDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): BisoDatabase {
            // Using the application context keeps the singleton from holding a shorter-lived
            // context.
            return Room.databaseBuilder(context.applicationContext, BisoDatabase::class.java, "Biso.db")
                .fallbackToDestructiveMigration().build()
        }
    }
}
