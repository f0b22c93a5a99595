package rw.afrikastream.afrikastream.bisonabiso.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import rw.afrikastream.afrikastream.MainApplication

/**
 * Tells the server the app's language, so its texts come back in that language.
 */
object AppLanguageInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept-Language", MainApplication.getAppLanguageToSendServer())
        return chain.proceed(request.build())
    }
}
