/*
 * Drives MainActivity's backup button against contacts in the registered provider and checks what
 * lands on disk and on screen. backUp inserts three contacts, taps the sync control, waits for the
 * result dialog and returns the only file in the app's Backup folder. The tests check that file's
 * name and vCards. They also check the share path, which copies the file to external storage and
 * opens a send chooser. Finally they check the error shown when there is no file to share and when
 * the Backup folder cannot be used.
 */
package com.telvolor.simperbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.telvolor.simperbackup.constants.Prefs;
import com.telvolor.simperbackup.views.LQAlertDialog;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BackupFlowTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // The provider is registered before the activity starts, so the activity's contact queries
        // reach it.
        AppTesting.registerContactsProvider();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private File backUp() throws Exception {
        AppTesting.insertContact(activity.getContentResolver(), "Ann Lee", "+1 555 0101", "ann@example.com");
        AppTesting.insertContact(activity.getContentResolver(), "Bob Ray", "+1 555 0102", "bob@example.com");
        AppTesting.insertContact(activity.getContentResolver(), "Cy Day", "+1 555 0103", "cy@example.com");
        activity.findViewById(R.id.backup_control_sync_layout_sync_control).performClick();
        // The LQAlertDialog appears only once the backup has finished, so it serves as the end
        // signal.
        AppTesting.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LQAlertDialog);
        File[] files = new File(activity.getApplicationInfo().dataDir, "Backup").listFiles();
        // Exactly one file is expected, so a folder holding any other file fails here.
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void backupWritesOneVCardPerContactAndShowsTheSuccessDialog() throws Exception {
        File backup = backUp();

        // The name must hold the contact count 3, then four two-digit groups and one four-digit
        // group, joined by underscores and dashes as the pattern spells out.
        assertTrue(backup.getName(), backup.getName().matches("Backup_3_contact_\\d\\d_\\d\\d_\\d\\d-\\d\\d-\\d{4}\\.vcf"));
        String vcf = FileUtils.readFileToString(backup, StandardCharsets.UTF_8);
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one equals
        // the number of BEGIN:VCARD markers.
        assertEquals(3, vcf.split("BEGIN:VCARD", -1).length - 1);
        // Each expected field comes from a different contact, which shows all three contacts were
        // written.
        for (String expected : new String[]{"FN:Ann Lee", "TEL:+1 555 0102", "EMAIL:cy@example.com"}) {
            assertTrue(expected, vcf.contains(expected));
        }
        assertEquals("3 Contacts", ((TextView) activity.findViewById(R.id.twTotalContacts)).getText().toString());
        // After a backup the sync button reads SEND instead of BACKUP.
        assertEquals("SEND", ((TextView) activity.findViewById(R.id.backup_bt_sync)).getText().toString());
        LQAlertDialog dialog = (LQAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Backup successfully.", ((TextView) dialog.findViewById(R.id.dlg_msg_tv_content)).getText().toString());
        assertEquals("SHARE", ((TextView) dialog.findViewById(R.id.dlg_msg_btn_ok)).getText().toString());
        assertEquals("CANCEL", ((TextView) dialog.findViewById(R.id.dlg_msg_btn_cancel)).getText().toString());
    }

    @Test
    public void shareCopiesTheBackupAndOpensTheSendChooser() throws Exception {
        File backup = backUp();

        // Taps the dialog's SHARE button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_msg_btn_ok).performClick();

        // The copy is expected under MSBackup in external storage with the same file name. The
        // send intent inside the chooser must carry a file URI to that copy.
        File copy = new File(Environment.getExternalStorageDirectory(), "MSBackup/" + backup.getName());
        assertTrue(FileUtils.contentEquals(backup, copy));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareWithoutABackupFileShowsTheErrorAndNoChooser() throws Exception {
        // Clicking the contact item first deselects it, so the run writes no backup file yet still
        // ends in the dialog.
        activity.findViewById(R.id.backup_layout_contact).performClick();
        activity.findViewById(R.id.backup_control_sync_layout_sync_control).performClick();
        AppTesting.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LQAlertDialog);

        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_msg_btn_ok).performClick();

        assertEquals("Something went wrong, please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aBackupThatCannotBeWrittenShowsTheErrorAndRecordsNothing() throws Exception {
        // A plain file named Backup takes the place of the folder the backup is written into, so
        // writing fails.
        new File(activity.getApplicationInfo().dataDir, "Backup").createNewFile();
        activity.findViewById(R.id.backup_control_sync_layout_sync_control).performClick();
        // The toast is the end signal here because no dialog is expected.
        AppTesting.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Something went wrong, please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("BACKUP", ((TextView) activity.findViewById(R.id.backup_bt_sync)).getText().toString());
        // The preference stays empty, so a failed backup records no file.
        assertEquals("", Prefs.getValue("BackupRestore.DATAFILE", ""));
    }
}
