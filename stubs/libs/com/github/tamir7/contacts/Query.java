// Stand-in for tamir7 contacts (not served): only what the app calls.
package com.github.tamir7.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Reads the phone rows of ContactsContract.Data that match all its conditions, grouped by contact. */
public class Query {

    private final Context context;
    private final List<String> conditions = new ArrayList<>();
    private final List<String> args = new ArrayList<>();
    /** The columns to read besides the contact id; null reads name, photo and numbers. */
    private Set<String> columns;

    Query(Context context) {
        this.context = context;
    }

    public Query hasPhoneNumber() {
        conditions.add(Data.HAS_PHONE_NUMBER + " = 1");
        return this;
    }

    public Query whereStartsWith(Contact.Field field, String value) {
        conditions.add(field.column + " LIKE ?");
        args.add(value + "%");
        return this;
    }

    public Query include(Contact.Field... fields) {
        columns = new LinkedHashSet<>();
        for (Contact.Field field : fields) columns.add(field.column);
        return this;
    }

    /** Adds the condition that one of the queries matches; their included fields are read too. */
    public Query or(List<Query> queries) {
        StringBuilder any = new StringBuilder();
        for (Query query : queries) {
            if (any.length() > 0) any.append(" OR ");
            any.append('(').append(query.conditions.isEmpty() ? "1" : String.join(" AND ", query.conditions)).append(')');
            args.addAll(query.args);
            if (query.columns != null) {
                if (columns == null) columns = new LinkedHashSet<>();
                columns.addAll(query.columns);
            }
        }
        conditions.add("(" + any + ")");
        return this;
    }

    public List<Contact> find() {
        Set<String> projection = new LinkedHashSet<>();
        projection.add(Data.CONTACT_ID);
        projection.addAll(columns != null ? columns
                : Arrays.asList(Data.DISPLAY_NAME, Data.PHOTO_URI, Phone.NUMBER, Phone.NORMALIZED_NUMBER));
        List<String> selection = new ArrayList<>(conditions);
        // Only phone rows are read, so a contact without a phone number is never returned and its
        // other kinds of data stay empty. The library's Query also reads rows of the other kinds
        // it supports, such as emails and addresses.
        selection.add(0, Data.MIMETYPE + " = ?");
        List<String> selectionArgs = new ArrayList<>(args);
        selectionArgs.add(0, Phone.CONTENT_ITEM_TYPE);

        Map<Long, Contact> contacts = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(Data.CONTENT_URI, projection.toArray(new String[0]),
                String.join(" AND ", selection), selectionArgs.toArray(new String[0]), Data.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(Data.CONTACT_ID));
                Contact contact = contacts.get(id);
                if (contact == null) {
                    contact = new Contact(id, string(cursor, Data.DISPLAY_NAME), string(cursor, Data.PHOTO_URI));
                    contacts.put(id, contact);
                }
                String number = string(cursor, Phone.NUMBER);
                // When the plain number is null, getNumber falls back to the normalized one; the
                // library's PhoneNumber keeps the two apart behind getNumber and
                // getNormalizedNumber.
                if (number == null) number = string(cursor, Phone.NORMALIZED_NUMBER);
                if (number != null) contact.phoneNumbers.add(new PhoneNumber(number));
            }
        }
        return new ArrayList<>(contacts.values());
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
