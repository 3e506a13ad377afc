/*
 * Hosts FilterFragment in a plain FragmentActivity and checks its list. There must be 17 adapter
 * entries: first a section header, then an item whose counter is hidden and whose spinner shows
 * while its count is unknown.
 */
package com.telvolor.simperbackup.backup;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolor.simperbackup.AppTesting;
import com.telvolor.simperbackup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterFragmentTest {

    @Test
    public void showsSectionsAndItemsWithASpinnerWhileTheCountIsUnknown() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the list is
        // looked up.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FilterFragment.newInstance("a", "b")).commitNow();
        ListView list = host.findViewById(R.id.list_view);
        // More than one child means rows past the header have been laid out.
        AppTesting.waitUntil(() -> list.getChildCount() > 1);

        assertEquals(17, list.getAdapter().getCount());
        View section = list.getChildAt(0);
        assertEquals("Accounts", ((TextView) section.findViewById(R.id.text_view)).getText().toString());
        View item = list.getChildAt(1);
        assertEquals("All contacts", ((TextView) item.findViewById(R.id.filter_title)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.filter_counter).getVisibility());
    }
}
