package rw.afrikastream.afrikastream.bisonabiso

import android.content.Intent
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.services.BaseService

/**
 * Sends the phone book to the server when started and again whenever the phone book changes, then
 * reloads the contacts that are on the platform into ContactsRepository.contactsData.
 * Started only once READ_CONTACTS is granted.
 */
class ContactWatchService : BaseService() {

    private val phoneBook by lazy { InjectorUtils.getPhoneBookContactsRepository(applicationContext) }
    private val contactsRepository by lazy { InjectorUtils.getContactsRepository(applicationContext) }

    private val phoneBookObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) = readPhoneBook()
    }

    private val contactsObserver = Observer<List<Contact>> { syncronizeContacts(it) }

    override fun onCreate() {
        super.onCreate()
        contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, phoneBookObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        readPhoneBook()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        contentResolver.unregisterContentObserver(phoneBookObserver)
        super.onDestroy()
    }

    private fun readPhoneBook() {
        launchCoroutine({
            withContext(Dispatchers.IO) { phoneBook.updateContacts() }
            phoneBook.contactsLiveData.observe(this@ContactWatchService, contactsObserver)
        }, { _, _ -> })
    }

    private fun syncronizeContacts(contacts: List<Contact>) {
        launchCoroutine({
            if (contactsRepository.syncronizeContacts(contacts)) {
                contactsRepository.getContacts()?.let { contactsRepository.contactsData.value = it.results?.onEach { c -> c.is_invited = c.contact_user_id != null } }
            }
        }, { _, _ -> })
    }
}
