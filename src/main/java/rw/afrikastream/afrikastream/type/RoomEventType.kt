/*
 * Lists the room event kinds by their raw string. The match is exact and case-sensitive, so any
 * other string falls back to UNKNOWN__.
 */
package rw.afrikastream.afrikastream.type

enum class RoomEventType(val rawValue: String) {
  CREATED("CREATED"),

  UPDATED("UPDATED"),

  DELETED("DELETED"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): RoomEventType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
