/*
 * Checks that BackupRestoreDBHelper scopes restore records to the user set on
 * BaseSQLiteOpenHelper. Inserts, lookups by date, deletes and listings see only the current user's
 * rows, and the listing puts the newest date first.
 */
package com.telvolor.simperbackup.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvolor.simperbackup.backup.models.RestoreInfo;
import com.telvolor.simperbackup.database.backup.BackupRestoreDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreDBHelperTest {

    @Test
    public void keepsEachUsersRecordsNewestFirst() {
        BackupRestoreDBHelper db = BackupRestoreDBHelper.getInstance(RuntimeEnvironment.getApplication());
        // The user id is set through a static call and governs every later call on the shared
        // instance.
        BaseSQLiteOpenHelper.setUserId("ann");
        long older = db.insertRestoreItem(new RestoreInfo(1000L, 1, 2, 3));
        db.insertRestoreItem(new RestoreInfo(2000L, 4, 5, 6));
        BaseSQLiteOpenHelper.setUserId("bob");
        db.insertRestoreItem(new RestoreInfo(3000L, 0, 0, 0));
        // While bob is the user, ann's row id and date are invisible: delete reports false and
        // isExisted reports false, so the row is still there for the later checks.
        assertFalse(db.deleteRestoreItem(older));
        assertFalse(db.isExisted(1000L));

        BaseSQLiteOpenHelper.setUserId("ann");
        List<RestoreInfo> restores = db.getAllRestores();
        assertEquals(2, restores.size());
        assertEquals(2000L, restores.get(0).getDate());
        assertEquals(5, restores.get(0).getContactCount());
        assertEquals(older, restores.get(1).getId());
        assertTrue(db.isExisted(1000L));
        assertTrue(db.deleteRestoreItem(older));
        assertEquals(1, db.getAllRestores().size());
    }
}
