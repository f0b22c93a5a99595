package rw.afrikastream.afrikastream.bisonabiso.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import rw.afrikastream.afrikastream.models.User

/**
 * Adds the signed-in user's token in the header the bisonabiso server reads, as the upload does.
 */
object BisoHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("x-api-token", "Bearer ${User.getToken()}")
            .header("Accept", "application/json")
        return chain.proceed(request.build())
    }
}
