/*
 * Exports every non-deleted raw contact as vCard 3.0 text. getAllContactToString queries raw
 * contact ids in id order and reports their count to the callback. For each id it calls
 * contactToVCard, which reads that contact's data rows and keeps the name, phones and emails, each
 * passed through escape. isStop is read before each contact, so a stop keeps the vCards already
 * built in the result.
 */
package com.telvolor.simperbackup.backup;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

/**
 * Reads the device's contacts through the contacts provider and writes them as vCard 3.0 text.
 */
public class BackupUtils {

    /**
     * Returns one vCard per contact, concatenated. The callback gets the total once, then the
     * number done after each contact; the export stops early once isStop() returns true.
     */
    public static String getAllContactToString(Context context, IBackupCallback callback) {
        ContentResolver resolver = context.getContentResolver();
        StringBuilder vcf = new StringBuilder();
        Cursor contacts = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID},
                RawContacts.DELETED + " = 0", null, RawContacts._ID);
        // A null cursor still reports a total of zero, so the caller gets a count before the empty
        // result.
        if (contacts == null) {
            callback.onGotTotalCount(0);
            return "";
        }
        try {
            callback.onGotTotalCount(contacts.getCount());
            int done = 0;
            // isStop is checked before moveToNext, so a stop requested after the n-th contact ends
            // with exactly n vCards. A callback that stops from the start gives an empty string.
            while (!callback.isStop() && contacts.moveToNext()) {
                vcf.append(contactToVCard(resolver, contacts.getLong(0)));
                callback.onProgress(++done);
            }
        } finally {
            // The finally block closes the cursor even when the callback or a nested query throws.
            contacts.close();
        }
        return vcf.toString();
    }

    private static String contactToVCard(ContentResolver resolver, long rawContactId) {
        String name = "";
        StringBuilder fields = new StringBuilder();
        Cursor data = resolver.query(Data.CONTENT_URI, new String[]{Data.MIMETYPE, Data.DATA1},
                Data.RAW_CONTACT_ID + " = ?", new String[]{String.valueOf(rawContactId)}, Data._ID);
        if (data != null) {
            try {
                while (data.moveToNext()) {
                    String mimeType = data.getString(0);
                    String value = data.getString(1);
                    // Rows with no DATA1 value are skipped, so they add no empty TEL or EMAIL
                    // lines.
                    if (value == null) {
                        continue;
                    }
                    if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        // Only the last structured-name row is kept. A contact with none gets
                        // empty N and FN values.
                        name = escape(value);
                    } else if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        fields.append("TEL:").append(escape(value)).append("\r\n");
                    } else if (Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                        fields.append("EMAIL:").append(escape(value)).append("\r\n");
                    }
                }
            } finally {
                data.close();
            }
        }
        // The whole name goes into the second N component and into FN. Phone and email lines
        // follow in data-row id order, and every line ends with CRLF.
        return "BEGIN:VCARD\r\nVERSION:3.0\r\n"
                + "N:;" + name + ";;;\r\n"
                + "FN:" + name + "\r\n"
                + fields
                + "END:VCARD\r\n";
    }

    /**
     * vCard 3.0 text values escape backslash, comma, semicolon and line breaks.
     */
    private static String escape(String value) {
        // Backslash is replaced first so the backslashes added for the other characters are not
        // doubled. CRLF becomes \n before lone LF, so one Windows line break gives one \n, not
        // two. For example, "a;b" becomes "a\;b".
        return value.replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;")
                .replace("\r\n", "\\n").replace("\n", "\\n");
    }
}
