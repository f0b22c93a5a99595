/*
 * Wraps the contact-related calls of a BisoApiService so that most of them await their Deferred
 * responses inside safeApiCall, each with its own error message. Lookup methods return the
 * nullable result of safeApiCall directly, while addContact and syncronizeContacts turn it into a
 * Boolean. The companion object keeps one shared repository instance that callers reach through
 * getInstance.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.repository

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import rw.afrikastream.afrikastream.bisonabiso.data.models.ChatContactsResponse
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.network.BisoApiService
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.BisoUserResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts.ContactRequest
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts.ContactsRequest
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts.ContactsResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts.FollowersResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts.FollowingResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.verifiedContacts.VerifiedContactsResponse

/**
 * Data Source Repository for contacts related data
 *
 * @property apiService [BisoApiService]
 */
class ContactsRepository(private val apiService: BisoApiService) :
    BaseRepository() {

    val contactsData = MutableLiveData<List<Contact>>()

    /**
     * Returns true exactly when safeApiCall yields a non-null result, so callers learn whether the
     * call produced a value but never see the response body.
     */
    suspend fun addContact(contact: Contact): Boolean {
        return safeApiCall(
            call = { apiService.addContact(ContactRequest(contact)).await() },
            errorMessage = "Error adding contact"
        ) != null
    }

    /**
     * Unlike the other calls, this one skips safeApiCall and returns the Deferred as is, so the
     * caller must await it and inspect the Response for failures itself.
     */
    fun getContactByPhone(phoneNumber: String): Deferred<Response<User>> = apiService.getContactByPhone(phoneNumber)
    /**
     * A null search is passed on unchanged, which leaves filtering to the API.
     */
    suspend fun getContacts(search: String? = null): ContactsResponse? {
        return safeApiCall(
            call = { apiService.getContacts(search = search).await() },
            errorMessage = "Error fetching contacts feed"
        )
    }

    suspend fun getContactsForChat(search: String? = null): ChatContactsResponse? {
        return safeApiCall(
            call = { apiService.getContactsForChat(search).await() },
            errorMessage = "Error fetching contacts feed"
        )
    }

    /**
     * All paging and filter arguments default to null and are forwarded as they are, so calling it
     * with no arguments leaves paging to the API.
     */
    suspend fun getFollowersContacts(
        page: Int? = null,
        perPage: Int? = null,
        userId: Int? = null,
        search: String? = null
    ): FollowersResponse? {
        return safeApiCall(
            call = { apiService.getFollowersContacts(page, perPage, userId, search = search).await() },
            errorMessage = "Error fetching followers feed"
        )
    }

    suspend fun getFollowingContacts(
        page: Int? = null,
        perPage: Int? = null,
        userId: Int? = null,
        search: String? = null
    ): FollowingResponse? {
        return safeApiCall(
            call = { apiService.getFollowingContacts(page, perPage, userId, search = search).await() },
            errorMessage = "Error fetching following feed"
        )
    }

    suspend fun getSuggestedContacts(search: String? = null): BisoUserResponse? {
        return safeApiCall(
            call = { apiService.getSuggestedContacts(search).await() },
            errorMessage = "Error fetching suggested contacts feed"
        )
    }

    suspend fun getVerifiedContacts(
        page: Int? = null,
        perPage: Int? = null,
        userId: Int? = null,
        search: String? = null
    ): VerifiedContactsResponse? {
        return safeApiCall(
            call = { apiService.getVerifiedContacts(page, perPage, userId, search = search).await() },
            errorMessage = "Error fetching followers feed"
        )
    }

    /**
     * Every Contact is wrapped in its own ContactRequest and the whole list is sent in one
     * ContactsRequest, so an empty list still makes one call.
     */
    suspend fun syncronizeContacts(contacts: List<Contact>): Boolean {
        return safeApiCall(
            call = { apiService.syncronizeContacts(ContactsRequest(contacts.map { contact-> ContactRequest(contact) })).await() },
            errorMessage = "Error syncronizing contacts"
        ) != null
    }


    companion object {

        // For Singleton instantiation
        @Volatile
        private var instance: ContactsRepository? = null

        /**
         * Only the first apiService passed ever takes effect, since later calls return the stored
         * instance and ignore their argument.
         */
        fun getInstance(apiService: BisoApiService) =
            instance ?: synchronized(this) {
                // Re-reading the volatile field inside the lock keeps two threads that both saw
                // null from building two repositories.
                instance
                    ?: ContactsRepository(
                        apiService
                    ).also { instance = it }
            }
    }
}
