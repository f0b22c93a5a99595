package rw.afrikastream.afrikastream.architecture

/**
 * The state object that an item layout binds to (binding variable "state").
 */
open class BaseItemState
