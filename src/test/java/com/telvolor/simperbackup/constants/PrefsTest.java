/*
 * Checks that Prefs.getValue reads a key by the type of its default: writing a double to the key
 * afterwards still leaves the int 5 readable.
 */
package com.telvolor.simperbackup.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void readsByTheDefaultsType() {
        Prefs.putValue(Key.BACKUP_RESTORE_CONTACT_COUNT, 5);
        Prefs.putValue(Key.BACKUP_RESTORE_CONTACT_COUNT, 2.5d);

        assertEquals(Integer.valueOf(5), Prefs.getValue(Key.BACKUP_RESTORE_CONTACT_COUNT, 0));
        // A long default finds no long under the key and gives null, not the default 0L.
        assertNull(Prefs.getValue(Key.BACKUP_RESTORE_CONTACT_COUNT, 0L));
        assertEquals("none", Prefs.getValue(Key.BACKUP_AUTO_SCHEDULE_HOUR, "none"));
    }
}
