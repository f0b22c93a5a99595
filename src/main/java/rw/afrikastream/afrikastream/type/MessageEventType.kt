/*
 * Lists the message event kinds by their wire value. safeValueOf turns any unmatched string into
 * UNKNOWN__ rather than throwing.
 */
package rw.afrikastream.afrikastream.type

enum class MessageEventType(val rawValue: String) {
  CREATED("CREATED"),

  UPDATED("UPDATED"),

  DELETED("DELETED"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): MessageEventType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
