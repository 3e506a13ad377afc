/*
 * Checks MainActivity's visible behaviour through a started controller. It covers the two tabs and
 * the opening backup page. It checks that item choices and auto-schedule settings come back after
 * recreate. It also covers the back-key rating dialog and the help button opening AboutActivity.
 * JUnit makes a new instance per test method, so every test gets a fresh controller. recreate
 * destroys the activity and builds a new one, so anything checked afterwards must have been saved
 * by the app.
 */
package com.telvolor.simperbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.telvolor.simperbackup.settings.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup runs create, start and resume, so the views exist when a test begins.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    /**
     * Reads the view through controller.get() each time, so after recreate it looks in the new
     * activity.
     */
    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTwoTabsAndTheBackupScreen() {
        MainActivity activity = controller.get();
        PagerSlidingTabStrip tabs = activity.findViewById(R.id.tabs);
        LinearLayout strip = tabs.getTabsContainer();
        assertEquals(2, strip.getChildCount());
        assertEquals("BACKUP", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("RESTORE", ((TextView) strip.getChildAt(1)).getText().toString());
        // The selection bar stays hidden until a list enters selection mode.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_selection_main).getVisibility());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("BACKUP", text(R.id.backup_bt_sync));
    }

    @Test
    public void chosenItemsSurviveARestart() {
        // Each click toggles its item from its initial state. After the restart, contact must read
        // unchecked and SMS checked, with text colours to match.
        controller.get().findViewById(R.id.backup_layout_contact).performClick();
        controller.get().findViewById(R.id.backup_layout_sms).performClick();

        controller.recreate();

        MainActivity activity = controller.get();
        assertFalse(((CheckBox) activity.findViewById(R.id.backup_cb_contact)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.backup_cb_sms)).isChecked());
        assertEquals(activity.getResources().getColor(R.color.backup_text_selected),
                ((TextView) activity.findViewById(R.id.backup_tv_sms)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.backup_text_unselected),
                ((TextView) activity.findViewById(R.id.backup_tv_contact)).getCurrentTextColor());
    }

    @Test
    public void autoScheduleHourAndDaysAreKept() {
        MainActivity activity = controller.get();
        activity.findViewById(R.id.backup_auto_schedule_bt_expand_dlg).performClick();
        // Switches the schedule on, then opens the hour picker.
        activity.findViewById(R.id.dlg_backup_auto_schedule_onoff).performClick();
        activity.findViewById(R.id.dlg_backup_bt_set_hour).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7:30 is set and confirmed. After the restart the button must show it zero-padded as "07
        // : 30".
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ViewGroup days = activity.findViewById(R.id.dlg_backup_layout_day_on_week);
        // The children are the seven day toggles. Indexes 1 and 4 are turned on, and after the
        // restart the loop checks that exactly these two are selected.
        days.getChildAt(1).performClick();
        days.getChildAt(4).performClick();

        controller.recreate();

        // The schedule dialog is reopened in the recreated activity to read the stored values
        // back.
        controller.get().findViewById(R.id.backup_auto_schedule_bt_expand_dlg).performClick();
        assertEquals("ON", text(R.id.dlg_backup_auto_schedule_onoff));
        assertEquals("07 : 30", text(R.id.dlg_backup_bt_set_hour));
        days = controller.get().findViewById(R.id.dlg_backup_layout_day_on_week);
        for (int i = 0; i < 7; i++) {
            assertEquals("day " + i, i == 1 || i == 4, days.getChildAt(i).isSelected());
        }
    }

    @Test
    public void backKeyShowsTheRatingDialogWhoseExitFinishes() {
        // The back key does not finish the activity at once; it shows a dialog, and that dialog's
        // exit button finishes it.
        controller.get().onBackPressed();

        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();

        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void helpButtonOpensAboutWithNameAndVersion() {
        controller.get().findViewById(R.id.imageButtonHelp).performClick();

        // The help button starts AboutActivity for a result. That intent is then used to build the
        // activity and read its toolbar.
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(AboutActivity.class.getName(), started.intent.getComponent().getClassName());
        Toolbar toolbar = Robolectric.buildActivity(AboutActivity.class, started.intent).setup().get()
                .findViewById(R.id.toolbar);
        assertEquals("CONTACTS BACKUP", toolbar.getTitle().toString());
        // The expected subtitle is the versionName the test build reports.
        assertEquals("1.0", toolbar.getSubtitle().toString());
    }
}
