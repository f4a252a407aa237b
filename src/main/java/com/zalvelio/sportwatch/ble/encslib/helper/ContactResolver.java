package com.zalvelio.sportwatch.ble.encslib.helper;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

/**
 * Finds the contact name for a phone number in the contacts provider.
 */
public final class ContactResolver {
    private static ContactResolver instance;
    private Context context;

    private ContactResolver() {
    }

    public static synchronized ContactResolver getInstance() {
        if (instance == null) {
            instance = new ContactResolver();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns null for an empty number, an unknown number, or when contacts may not be read.
     */
    public String resolve(String phoneNumber) {
        if (context == null || TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
