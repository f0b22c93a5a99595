/*
 * Turns a suspending Retrofit call into either its response body or null for repository
 * subclasses. getApiOutput invokes the call and wraps the result in an Output, and safeApiCall
 * unwraps Success to its body and maps Error to null.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.repository

import java.io.IOException
import retrofit2.Response
import rw.afrikastream.afrikastream.bisonabiso.internal.Output

open class BaseRepository {

    private suspend fun <T: Any> getApiOutput(
        call: suspend () -> Response<T>,
        error: String?): Output<T>{
        val response = call.invoke()
        // isSuccessful covers HTTP codes 200 to 299, so for example a 404 becomes Output.Error.
        return if (response.isSuccessful){
            Output.Success(response.body()!!)
        } else {
            Output.Error(IOException("OOps .. Something went wrong due to $error"))
        }
    }

    suspend fun <T : Any> safeApiCall(
        call: suspend () -> Response<T>,
        errorMessage: String
    ): T? {
        when (val result = getApiOutput(call, errorMessage)) {
            is Output.Success -> {
                return result.output
            }
            is Output.Error -> {
                result.exception.localizedMessage.toString()
            }
        }
        return null
    }

}
