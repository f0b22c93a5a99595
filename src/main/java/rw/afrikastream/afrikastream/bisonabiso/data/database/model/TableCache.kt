/*
 * Records when each named table was last refreshed and whether it needs a refresh, with one row
 * per table name.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class TableCache(@PrimaryKey var tableName: String,
                      var lastUpdate: Long,
                      var needUpdate: Boolean
)
