package com.telvolor.simperbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTwoTabsAndTheBackupScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        PagerSlidingTabStrip tabs = activity.findViewById(R.id.tabs);
        LinearLayout strip = tabs.getTabsContainer();
        assertEquals(2, strip.getChildCount());
        assertEquals("BACKUP", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("RESTORE", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_selection_main).getVisibility());

        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        TextView sync = activity.findViewById(R.id.backup_bt_sync);
        assertNotNull(sync);
        assertEquals("BACKUP", sync.getText().toString());
    }
}
