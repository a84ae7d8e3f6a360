/*
 * Writes a name and a list of phone numbers into the device contacts in one applyBatch call. call
 * looks up a raw contact by display name. If one is found, numbersOf supplies its stored numbers
 * and only new ones are inserted. Otherwise the batch first inserts a raw contact and its name,
 * and the phone rows point at it through a back-reference. dataInsert picks between the known raw
 * contact id and that back-reference.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the numbers the call-back comes from as one contact, so incoming call-backs show a name.
 * An existing contact of that name gets the numbers it lacks.
 */
public class CallHelper {

    /**
     * Returns false on a null activity, an empty name, a null or empty list, or any exception from
     * the queries or the batch. True means the batch was applied or nothing needed adding.
     */
    public static boolean call(Activity activity, String name, List<String> numbers) {
        if (activity == null || TextUtils.isEmpty(name) || numbers == null || numbers.isEmpty()) {
            return false;
        }
        ContentResolver resolver = activity.getContentResolver();
        try {
            long rawContactId = findRawContact(resolver, name);
            // Numbers are matched as exact strings, so the same number stored with other
            // formatting counts as new.
            List<String> existing = rawContactId >= 0 ? numbersOf(resolver, rawContactId) : new ArrayList<String>();
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // Stays -1 when an existing contact is used; dataInsert reads it only when
            // rawContactId is negative.
            int backRef = -1;
            if (rawContactId < 0) {
                // Index of the raw contact insert in ops (0 here), whose resulting id the later
                // rows reference.
                backRef = ops.size();
                ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                        .build());
                ops.add(dataInsert(rawContactId, backRef)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                        .build());
            }
            for (String number : numbers) {
                // Null entries become empty and are skipped; surrounding whitespace is trimmed
                // before comparing.
                String n = number == null ? "" : number.trim();
                if (n.isEmpty() || existing.contains(n)) {
                    continue;
                }
                // Adding to existing also drops duplicates within the given list; for example,
                // "123" and " 123" insert one row.
                existing.add(n);
                ops.add(dataInsert(rawContactId, backRef)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, n)
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                        .build());
            }
            // When an existing contact already has every number, ops is empty and no batch runs,
            // yet the result is still true.
            if (!ops.isEmpty()) {
                resolver.applyBatch(ContactsContract.AUTHORITY, ops);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static ContentProviderOperation.Builder dataInsert(long rawContactId, int backRef) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        if (rawContactId >= 0) {
            return builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        }
        return builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backRef);
    }

    private static long findRawContact(ContentResolver resolver, String name) {
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.RAW_CONTACT_ID},
                ContactsContract.Data.MIMETYPE + "=? AND " + ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME + "=?",
                new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name}, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // Takes the first match when several contacts share the name.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private static List<String> numbersOf(ContentResolver resolver, long rawContactId) {
        List<String> numbers = new ArrayList<>();
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.Data.MIMETYPE + "=? AND " + ContactsContract.Data.RAW_CONTACT_ID + "=?",
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, String.valueOf(rawContactId)}, null);
        if (cursor == null) {
            return numbers;
        }
        try {
            while (cursor.moveToNext()) {
                numbers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return numbers;
    }
}
