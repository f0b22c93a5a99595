package rw.afrikastream.afrikastream.repository.database

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Room stores a list of strings as a JSON array.
 */
class StringListTypeConverter {

    @TypeConverter
    fun fromString(value: String?): List<String> =
        value?.let { Gson().fromJson(it, Array<String>::class.java)?.toList() } ?: emptyList()

    @TypeConverter
    fun fromList(list: List<String>): String = Gson().toJson(list)
}
