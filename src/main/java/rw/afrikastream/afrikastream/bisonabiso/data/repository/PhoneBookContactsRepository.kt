/*
 * Reads the device phone book through the tamir7 Contacts library, exposes contacts through
 * `contactsLiveData`, and keeps a raw contact snapshot in Paper under "PREF_KEY_CONTACTS".
 * Creating the repository queries contacts whose normalized number starts with "06" or `prefix`
 * and overwrites the snapshot. `updateContacts` then posts contacts that match the current
 * Country's `phone_prefix` to the LiveData. It also rewrites or extends the stored snapshot by
 * comparing list sizes. `getInstance` hands out one shared instance per process.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.github.tamir7.contacts.Contacts
import com.github.tamir7.contacts.Query
import com.google.gson.Gson
import io.paperdb.Paper
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.util.getPhoneNumberWithCountryCode
import rw.afrikastream.afrikastream.models.Country

class PhoneBookContactsRepository(private val context: Context) : BaseRepository() {
  val prefix = "+225"

  // For Contact LiveData
  val contactsLiveData = MutableLiveData<List<Contact>>()

  init {
    // This runs on construction, so the stored snapshot is replaced before any later
    // `updateContacts` compares its size against the stored one.
    Paper.book().write("PREF_KEY_CONTACTS", getPhoneContacts())

    val contactsInPaper: ArrayList<com.github.tamir7.contacts.Contact>? = Paper.book().read("PREF_KEY_CONTACTS", ArrayList())
    Gson().toJson(contactsInPaper)
  }

  private fun getContactsFromPhone(): ArrayList<Contact> {
    val contacts = ArrayList<Contact>()
    val query = Contacts.getQuery()
    query.hasPhoneNumber()
    val listContacts: List<com.github.tamir7.contacts.Contact> = query.find()

    for (c in listContacts) {
      for (number in c.phoneNumbers) {
        number?.number?.let {
          var phone: String? = getPhoneNumberWithCountryCode(context, number.number)
          // drop all whitespace, then trim
          phone = phone?.replace(Regex("\\s+"), "")?.trim()

          contacts.add(Contact(
              name = c.displayName, phone = phone, id = c.id.toString(),
              photo = c.photoUri
          ))
        }
      }
    }

    return contacts
  }

  private fun getContactsFromPhoneV2(): ArrayList<Contact> {
    // With no current country, an empty list is returned, so observers receive an empty list
    // rather than nothing.
    val country = Country.getCurrent(context) ?: return ArrayList()
    val contacts = ArrayList<Contact>()

    val query = Contacts.getQuery()
    query.hasPhoneNumber()
    val listContacts: List<com.github.tamir7.contacts.Contact> = query.find()

    for (c in listContacts) {
      // Each number becomes its own Contact entry, so a person with two matching numbers appears
      // twice with the same id.
      for (number in c.phoneNumbers) {
        number?.number?.let {
          // drop all whitespace, then trim
          val num = it.replace(Regex("\\s+"), "").trim()
          // A number is kept only when its stripped form begins with the country prefix. If
          // `phone_prefix` is "+33", "+33 6 12" becomes "+33612" and is kept, while "06 12" is
          // dropped.
          if (num.startsWith(country.phone_prefix)) {
            contacts.add(Contact(
                name = c.displayName, phone = num, id = c.id.toString(),
                photo = c.photoUri
            ))
          }
        }
      }
    }

    Gson().toJson(contacts)

    return contacts
  }

  private fun getPhoneContacts(): ArrayList<com.github.tamir7.contacts.Contact> {
    val query = Contacts.getQuery()
    // A contact matches when any normalized number starts with either string. `include` limits the
    // loaded fields to the normalized number, display name and contact id.
    query.or(listOf(
        // normalized number starts with '06'
        Contacts.getQuery()
            .whereStartsWith(com.github.tamir7.contacts.Contact.Field.PhoneNormalizedNumber, "06")
            .include(com.github.tamir7.contacts.Contact.Field.PhoneNormalizedNumber,
                com.github.tamir7.contacts.Contact.Field.DisplayName, com.github.tamir7.contacts.Contact.Field.ContactId),
        // normalized number starts with '+225'
        Contacts.getQuery()
            .whereStartsWith(com.github.tamir7.contacts.Contact.Field.PhoneNormalizedNumber, prefix)
            .include(com.github.tamir7.contacts.Contact.Field.PhoneNormalizedNumber,
                com.github.tamir7.contacts.Contact.Field.DisplayName, com.github.tamir7.contacts.Contact.Field.ContactId)
    ))

    val listContacts: ArrayList<com.github.tamir7.contacts.Contact> = query.find() as ArrayList<com.github.tamir7.contacts.Contact>
    return listContacts
  }

  /**
   * Posts the current phone contacts to the LiveData and updates the contacts stored in Paper
   */
  fun updateContacts() {
    val listContacts: ArrayList<com.github.tamir7.contacts.Contact>? = getPhoneContacts()
    // The LiveData gets the prefix-filtered list from a separate query, while Paper stores the raw
    // list from `getPhoneContacts`. `postValue` lets this be called off the main thread.
    contactsLiveData.postValue(getContactsFromPhoneV2())

    val count: Int = listContacts?.size ?: 0
    val contactsInPaper: ArrayList<com.github.tamir7.contacts.Contact> = Paper.book().read("PREF_KEY_CONTACTS", ArrayList())
    // If the current count is not larger than the stored size, the whole stored list is replaced.
    // Otherwise only the last current contact is appended: with 10 stored and 12 current, the
    // stored list becomes 11 entries.
    if (count < contactsInPaper.size || count == contactsInPaper.size) {
      Paper.book().write("PREF_KEY_CONTACTS", listContacts)
    } else {
      listContacts?.get(count - 1)?.let { contactsInPaper.add(it) }
      Paper.book().write("PREF_KEY_CONTACTS", contactsInPaper)
    }
  }

  companion object {
    @Volatile
    private var instance: PhoneBookContactsRepository? = null

    fun getInstance(context: Context) =
        instance ?: synchronized(this) {
          instance ?: PhoneBookContactsRepository(context).also {
            instance = it
          }
        }
  }
}
