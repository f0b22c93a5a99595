/*
 * Declares one multipart upload call that returns the stored Attachment, and builds one
 * process-wide Retrofit service for it on first use. The server address comes from the
 * afrikastream.server system property when that is set. Requests go through ChatRepository's
 * shared OkHttp client, and Gson parses each reply.
 */
package rw.afrikastream.afrikastream.repository.chat

import android.content.Context
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import rw.afrikastream.afrikastream.repository.database.model.Attachment

/**
 * Uploads chat attachments (message media, group avatars) to the chat server, which answers with
 * the stored attachment.
 */
interface ChatApiService {

    @Multipart
    @POST("chat/upload")
    fun uploadFile(@Part file: MultipartBody.Part): Call<Attachment>

    companion object {
        private val baseUrl: String = System.getProperty("afrikastream.server", "https://graphql.chat-service.example/")

        @Volatile
        private var instance: ChatApiService? = null

        fun getInstance(context: Context): ChatApiService =
            instance ?: synchronized(this) {
                instance ?: Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(ChatRepository.okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ChatApiService::class.java)
                    .also { instance = it }
            }
    }
}
