/*
 * Runs BackupUtils.getAllContactToString against contacts inserted through AppTesting and records
 * what the callback receives. total keeps the reported total count and stays -1 until one arrives.
 * progress lists each count passed to onProgress. callback(stopAfter) asks to stop once that many
 * progress calls have arrived.
 */
package com.telvolor.simperbackup.backup;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.telvolor.simperbackup.AppTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> progress = new ArrayList<>();
    private int total = -1;

    @Before
    public void setUp() {
        AppTesting.registerContactsProvider();
    }

    private IBackupCallback callback(final int stopAfter) {
        return new IBackupCallback() {
            @Override
            public void onProgress(int count) {
                progress.add(count);
            }

            @Override
            public void onGotTotalCount(int count) {
                total = count;
            }

            @Override
            public boolean isStop() {
                // isStop is read before each contact, so stopAfter 1 lets exactly one contact
                // through, and Integer.MAX_VALUE never stops.
                return progress.size() >= stopAfter;
            }
        };
    }

    @Test
    public void writesAVCard30PerContactWithEscapedText() {
        AppTesting.insertContact(context.getContentResolver(), "Lee, Ann; Jr", "+1 555 0101", "ann@example.com");

        String vcf = BackupUtils.getAllContactToString(context, callback(Integer.MAX_VALUE));

        // The comma and semicolons in the name come out backslash-escaped in both N and FN. The
        // phone and email lines follow in insertion order.
        assertEquals("BEGIN:VCARD\r\nVERSION:3.0\r\nN:;Lee\\, Ann\\; Jr;;;\r\nFN:Lee\\, Ann\\; Jr\r\n"
                + "TEL:+1 555 0101\r\nEMAIL:ann@example.com\r\nEND:VCARD\r\n", vcf);
        assertEquals(1, total);
        assertEquals(List.of(1), progress);
    }

    @Test
    public void stopsOnceTheCallerAsks() {
        for (String name : new String[]{"Ann", "Bob", "Cy"}) {
            AppTesting.insertContact(context.getContentResolver(), name, "555", name + "@example.com");
        }

        String vcf = BackupUtils.getAllContactToString(context, callback(1));

        // The total still counts all three contacts, although only the first, the one with the
        // lowest id, is exported.
        assertEquals(3, total);
        assertEquals(List.of(1), progress);
        assertEquals(1, vcf.split("BEGIN:VCARD", -1).length - 1);
        assertEquals(true, vcf.contains("FN:Ann\r\n"));
    }
}
