// Stand-in for tamir7 contacts (not served): only what the app calls.
package com.github.tamir7.contacts;

import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/** A contact with its phone numbers; fields a query did not include stay null. */
public class Contact {

    public enum Field {
        ContactId(ContactsContract.Data.CONTACT_ID),
        DisplayName(ContactsContract.Data.DISPLAY_NAME),
        PhoneNormalizedNumber(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER);

        final String column;

        Field(String column) {
            this.column = column;
        }
    }

    private final long id;
    private final String displayName;
    private final String photoUri;
    final List<PhoneNumber> phoneNumbers = new ArrayList<>();

    Contact(long id, String displayName, String photoUri) {
        this.id = id;
        this.displayName = displayName;
        this.photoUri = photoUri;
    }

    public long getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }
}
