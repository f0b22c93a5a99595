package rw.afrikastream.afrikastream.bisonabiso.internal

import java.io.IOException

/**
 * The result of an API call: its body, or the error that replaced it.
 */
sealed class Output<out T : Any> {
    data class Success<out T : Any>(val output: T) : Output<T>()
    data class Error(val exception: IOException) : Output<Nothing>()
}
