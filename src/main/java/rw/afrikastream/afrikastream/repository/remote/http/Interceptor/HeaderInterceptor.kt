/*
 * Adds a bearer Authorization header and a JSON Accept header to each request passing through it,
 * throwing NoNetworkException before the request goes further when the device reports no network
 * connection.
 */
package rw.afrikastream.afrikastream.repository.remote.http.Interceptor

import android.content.Context

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.extensions.hasNetworkConnection
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.remote.http.error.NoNetworkException

/**
 * Request interceptor to add Authorization to the header
 */
class HeaderInterceptor: Interceptor {

    companion object {
        private const val ACCEPT_TYPE: String = "application/json"
        private const val AUTHORIZATION_TYPE: String = "Bearer"
        private const val AUTHORIZATION: String = "Authorization"
        private const val ACCEPT: String = "Accept"
        private const val TAG_HEADER: String = "HEADER_INTERCEPTOR"
        private const val TAG: String = "RETROFIT"
        private const val HEADER_REFRESHED_TOKEN: String = "Refreshed-Token"
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val appContext: Context = MainApplication.getAppContext()
        // Checked before the request is built, so an offline device fails at once and the later
        // interceptors and the network call never run.
        if (!appContext.hasNetworkConnection()) throw NoNetworkException()
        val token = Repository.getToken()
        val original: Request = chain.request()
        val request = original.newBuilder()

        // header() replaces any same-named value on the original request; the value is the scheme,
        // a space, then the token.
        request.header(AUTHORIZATION, "${Companion.AUTHORIZATION_TYPE} $token")
        request.header(ACCEPT, ACCEPT_TYPE)

        val response = chain.proceed(request.build())
        return response
    }
}
