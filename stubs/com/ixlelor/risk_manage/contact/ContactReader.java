package com.ixlelor.risk_manage.contact;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ixlelor.tools.CustomPermissionException;
import com.ixlelor.tools.PermissionUtils;

import java.util.ArrayList;

/** Stand-in for the pay SDK's contact reader: reads one picked contact from the contacts provider. */
public class ContactReader {

    private ContactReader() {
    }

    /**
     * Returns the contact's name followed by each of its phone numbers (spaces and dashes
     * removed), or an empty list when the contact can't be read.
     */
    public static ArrayList<String> getContactInfo(Context context, Uri contactUri) throws CustomPermissionException {
        if (!PermissionUtils.hasReadContactsPermission(context)) {
            throw new CustomPermissionException(Manifest.permission.READ_CONTACTS);
        }
        ArrayList<String> info = new ArrayList<>();
        if (contactUri == null) {
            return info;
        }
        ContentResolver resolver = context.getContentResolver();
        String contactId = null;
        Cursor cursor = resolver.query(contactUri, new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    contactId = cursor.getString(0);
                    String name = cursor.getString(1);
                    info.add(name == null ? "" : name);
                }
            } finally {
                cursor.close();
            }
        }
        if (contactId == null) {
            return info;
        }
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (phones != null) {
            try {
                while (phones.moveToNext()) {
                    String number = phones.getString(0);
                    if (number != null) {
                        info.add(number.replace(" ", "").replace("-", ""));
                    }
                }
            } finally {
                phones.close();
            }
        }
        return info;
    }
}
