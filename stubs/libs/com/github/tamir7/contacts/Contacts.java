// Stand-in for tamir7 contacts (not served): only what the app calls.
package com.github.tamir7.contacts;

import android.content.Context;

public final class Contacts {

    private static Context context;

    private Contacts() {
    }

    public static void initialize(Context context) {
        Contacts.context = context.getApplicationContext();
    }

    /** A query over the phone numbers of the device's contacts. */
    public static Query getQuery() {
        return new Query(context);
    }
}
