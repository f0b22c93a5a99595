/*
 * Builds Retrofit clients for two backends. Each factory call creates a fresh OkHttpClient with
 * logging, header and language interceptors and fixed timeouts, then binds it to a base URL from
 * RemoteSettings with the coroutine Deferred adapter and a Gson converter. initApi pairs the HTTP
 * URL with Api, and initStreamingApi pairs the streaming URL with StreamingApi.
 */
package rw.afrikastream.afrikastream.repository.remote.http.api

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import rw.afrikastream.afrikastream.bisonabiso.data.network.interceptors.AppLanguageInterceptor
import rw.afrikastream.afrikastream.repository.remote.RemoteSettings
import rw.afrikastream.afrikastream.repository.remote.http.Interceptor.HeaderInterceptor

/**
 * The retrofit instance creator
 */
object RetrofitCreator {

    /**
     * Initializing the Retrofit client
     */
    private fun initRetrofit(baseUrl: String): Retrofit {
        val interceptor = HttpLoggingInterceptor()
        // With Level.NONE, requests pass through the logging interceptor without anything being
        // logged.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        val client = OkHttpClient.Builder()

        // Application interceptors run in the order they are added, so HeaderInterceptor's offline
        // check happens before AppLanguageInterceptor runs.
        client.addInterceptor(interceptor)
        client.addInterceptor(HeaderInterceptor())
        client.addInterceptor(AppLanguageInterceptor)
        // Timeouts differ per phase: 60 seconds for reads, 120 for connecting and 240 for writes.
        client.readTimeout(60, TimeUnit.SECONDS)
        client.connectTimeout(120, TimeUnit.SECONDS)
        client.writeTimeout(240, TimeUnit.SECONDS)

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(client.build())
            .build()
    }

    /**
     * Initializing the defined Retrofit api interface
     */
    fun initApi(): Api {
        // Each call builds a new client with its own connection pool, so no pool is shared with
        // other instances.
        return initRetrofit(RemoteSettings.BASE_HTTP_URL).create(Api::class.java)
    }

    fun initStreamingApi(): StreamingApi {
        return initRetrofit(RemoteSettings.BASE_STREAMING_URL).create(StreamingApi::class.java)
    }


}
