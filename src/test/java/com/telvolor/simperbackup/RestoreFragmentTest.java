/*
 * Tests the restore tab, which lists the .vcf files in the app's Backup folder. setUp makes sure
 * the folder exists, and backupFile adds empty files to it. openRestoreTab starts MainActivity,
 * switches the pager to page 1 and waits until both the adapter and the laid-out rows reach the
 * expected count. The tests cover the list's order and its empty notice, and the confirm-then-open
 * path that hands a file over through a content URI. They also cover deleting in selection mode,
 * and select-all after the activity has been recreated.
 */
package com.telvolor.simperbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RestoreFragmentTest {
    private File backupDir;
    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // This is the folder the backup writes into, under the application's data directory.
        backupDir = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "Backup");
        backupDir.mkdirs();
    }

    private File backupFile(String name) throws IOException {
        File file = new File(backupDir, name);
        // createNewFile makes an empty file when none exists and leaves an existing one untouched.
        file.createNewFile();
        return file;
    }

    private void openRestoreTab(int backups) throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        list = activity.findViewById(R.id.frag_restore_lv);
        // Rows load in the background. Waiting on both the adapter count and the child count makes
        // getChildAt usable for every row.
        waitForRows(backups);
    }

    private void waitForRows(int rows) throws InterruptedException {
        AppTesting.waitUntil(() -> list.getAdapter().getCount() == rows && list.getChildCount() == rows);
    }

    private String rowText(int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheBackupsByTheDateInTheirNamesOrTheEmptyNotice() throws Exception {
        openRestoreTab(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_notification).getVisibility());

        // modified times run against the dates in the names; a name without a date comes first
        backupFile("Backup_1_contact_10_30_20-11-2025.vcf").setLastModified(3_000_000_000_000L);
        // The modified times descend while the dates in the names ascend, so the resulting order
        // shows which of the two the list sorts by.
        backupFile("Backup_3_contact_10_30_05-01-2026.vcf").setLastModified(2_000_000_000_000L);
        backupFile("Backup_2_contact_10_30_14-03-2026.vcf").setLastModified(1_000_000_000_000L);
        backupFile("notes.vcf");
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Leaving page 1 and coming back makes the tab read the folder again, after which four
        // rows are expected.
        waitForRows(4);

        assertEquals(View.GONE, activity.findViewById(R.id.tv_notification).getVisibility());
        String counts = "";
        for (int row = 0; row < 4; row++) {
            counts += rowText(row, R.id.item_restore_tv_contact_number);
        }
        // The first row is the undated file, reading 0. The counts 1, 3 and 2 follow the dates in
        // the names, earliest first, and run against the modified times.
        assertEquals("0132", counts);
        // The first row is the undated file, so this checks that it still gets a five-character
        // hour text.
        assertEquals(5, rowText(0, R.id.item_restore_tv_hour).length());
    }

    @Test
    public void tappingABackupAsksThenLendsItPrivatelyToTheContactsImporter() throws Exception {
        FileUtils.writeStringToFile(backupFile("Backup_2_contact_10_30_01-02-2026.vcf"), "BEGIN:VCARD", StandardCharsets.UTF_8);
        openRestoreTab(1);

        // Tapping a row only asks for confirmation; nothing starts until OK is pressed.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dlg_msg_tv_content);
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Restore the backup made on time "));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_msg_btn_ok).performClick();

        // The file is offered as a content URI with read permission granted. Reading through that
        // URI returns the file's text, so the receiving app needs no file path.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("BEGIN:VCARD", IOUtils.toString(activity.getContentResolver().openInputStream(view.getData()), StandardCharsets.UTF_8));
        // Unlike sharing, restoring leaves no copy in MSBackup on external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "MSBackup/Backup_2_contact_10_30_01-02-2026.vcf").exists());
    }

    @Test
    public void deletingTheSelectedBackupsReturnsToTheTabs() throws Exception {
        File one = backupFile("Backup_1_contact_10_30_01-02-2026.vcf");
        File two = backupFile("Backup_2_contact_11_30_01-02-2026.vcf");
        openRestoreTab(2);

        // The long-click listener is called directly to enter selection mode, which swaps the tab
        // strip for the selection bar.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_selection_main).getVisibility());
        // The select checkbox selects every row. Its label updates later, so the test waits for "2
        // selected".
        activity.findViewById(R.id.cb_select).performClick();
        AppTesting.waitUntil(() -> "2 selected".equals(
                ((TextView) activity.findViewById(R.id.tv_selection_number)).getText().toString()));
        // Delete asks for confirmation first. After OK the files are removed, and once the list is
        // empty the tabs come back.
        activity.findViewById(R.id.layout_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_msg_btn_ok).performClick();
        AppTesting.waitUntil(() -> activity.findViewById(R.id.tabs).getVisibility() == View.VISIBLE
                && list.getCount() == 0);

        assertFalse(one.exists());
        assertFalse(two.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_notification).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_selection_main).getVisibility());
    }

    @Test
    public void selectAllStillActsAfterTheScreenIsRecreated() throws Exception {
        backupFile("Backup_1_contact_10_30_01-02-2026.vcf");
        backupFile("Backup_2_contact_11_30_01-02-2026.vcf");
        // recreate right after setup replaces the first activity, so the fragment and listeners
        // under test belong to the second one.
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        list = activity.findViewById(R.id.frag_restore_lv);
        waitForRows(2);

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        activity.findViewById(R.id.cb_select).performClick();
        // A condition that is always true still waits for tasks and the looper to settle before
        // the label is read.
        AppTesting.waitUntil(() -> true);
        assertEquals("2 selected", ((TextView) activity.findViewById(R.id.tv_selection_number)).getText().toString());
    }
}
