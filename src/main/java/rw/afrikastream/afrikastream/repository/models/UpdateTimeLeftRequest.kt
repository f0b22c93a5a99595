/*
 * Wraps a nullable time_left; Gson takes its JSON key from the property name.
 */
package rw.afrikastream.afrikastream.repository.models

data class UpdateTimeLeftRequest(
    var time_left: Long?
)
