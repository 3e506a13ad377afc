/*
 * Helpers shared by the Robolectric tests. registerContactsProvider installs ContactsProvider
 * under the contacts authority, so queries through any ContentResolver reach it. It must run
 * before contacts are inserted or read. insertContact creates a raw contact and then adds its
 * name, phone and email rows. waitUntil drives the main looper until background work and the UI
 * have settled.
 */
package com.telvolor.simperbackup;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import device.ContactsProvider;

/** Shared steps of the tests: the contacts provider stand-in, contacts, and waiting for tasks. */
public final class AppTesting {

    public static void registerContactsProvider() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Inserts a contact the way an app does on a device: a raw contact, then its data rows. */
    public static void insertContact(ContentResolver resolver, String name, String phone, String email) {
        Uri rawContact = resolver.insert(RawContacts.CONTENT_URI, new ContentValues());
        // The new raw contact's id is the last segment of the returned URI, and the data rows
        // below are linked to it through RAW_CONTACT_ID.
        long id = Long.parseLong(rawContact.getLastPathSegment());
        insertData(resolver, id, StructuredName.CONTENT_ITEM_TYPE, name);
        insertData(resolver, id, Phone.CONTENT_ITEM_TYPE, phone);
        insertData(resolver, id, Email.CONTENT_ITEM_TYPE, email);
    }

    private static void insertData(ContentResolver resolver, long rawContactId, String mimeType, String value) {
        ContentValues values = new ContentValues();
        values.put(Data.RAW_CONTACT_ID, rawContactId);
        values.put(Data.MIMETYPE, mimeType);
        values.put(Data.DATA1, value);
        resolver.insert(Data.CONTENT_URI, values);
    }

    /**
     * Runs the main looper, letting background tasks finish, until no AsyncTask is running, the
     * looper is idle and done holds (at most 20 s).
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs up to 2000 rounds. Each round sleeps 10 ms to give the AsyncTask threads time, then
        // runs 10 ms of main-looper time so their posted results are delivered.
        for (int i = 0; i < 2000 && !settled(done); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // The condition is checked once more after the loop, so a condition that first holds on
        // the final round still passes.
        if (!settled(done)) {
            throw new AssertionError("timed out");
        }
    }

    private static boolean settled(BooleanSupplier done) {
        // All three must hold together. A done condition that is true while a task is still
        // active, or while messages are still queued, does not end the wait.
        return ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle() && done.getAsBoolean();
    }

    private AppTesting() {
    }
}
