/*
 * Shows RestoreTaskDialog on a bare Activity and follows its control button. Before the start it
 * offers RESTORE and CLOSE. While the task runs, the cancel button reads CANCEL, and once the task
 * reports success it reads CLOSE again.
 */
package com.telvolor.simperbackup.backup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.telvolor.simperbackup.AppTesting;
import com.telvolor.simperbackup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestoreTaskDialogTest {

    @Test
    public void restoreRunsItsTaskToTheEnd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RestoreTaskDialog dialog = new RestoreTaskDialog(activity);
        dialog.show();
        TextView message = dialog.findViewById(R.id.dlg_tv_message);
        TextView cancel = dialog.findViewById(R.id.dlg_btn_cancel);
        assertEquals("RESTORE", ((TextView) dialog.findViewById(R.id.dlg_btn_control)).getText().toString());
        assertEquals("CLOSE", cancel.getText().toString());

        dialog.findViewById(R.id.dlg_btn_control).performClick();
        // This is checked straight after the click, without waiting for the background task.
        assertEquals("CANCEL", cancel.getText().toString());
        // Waiting for the success text also waits for the task pool and the looper to be idle.
        AppTesting.waitUntil(() -> message.getText().toString().equals("Restore successfully."));

        assertEquals("CLOSE", cancel.getText().toString());
    }
}
