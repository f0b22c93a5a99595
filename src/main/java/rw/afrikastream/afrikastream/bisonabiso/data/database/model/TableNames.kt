/*
 * Constant table names usable as TableCache keys; "User" matches the table the DAO queries.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.database.model

object TableNames {
    const val UserTable = "User"
    const val LiveStreams = "LiveStreams"
    const val VideoCategory = "VideoCategory"
    const val VideoContent = "VideoContent"
}
