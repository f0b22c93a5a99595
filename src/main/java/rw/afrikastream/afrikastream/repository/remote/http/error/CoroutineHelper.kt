/*
 * Builds a CoroutineExceptionHandler from a plain (context, throwable) lambda, so callers can pass
 * a function wherever a coroutine context element is expected.
 */
package rw.afrikastream.afrikastream.repository.remote.http.error

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import retrofit2.HttpException

object CoroutineHelper {

    fun CustomCoroutineExceptionHandler(handler: (CoroutineContext, Throwable) -> Unit) : CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is HttpException) {
                val responseBody = exception.response()
            }

            if (exception is NoNetworkException){

            }
            // Runs for every exception, whatever its type, so the caller's lambda sees every
            // uncaught failure.
            handler.invoke(context, exception)
        }
    }
}
