package contactlib.core.util;

import android.content.Context;

/**
 * Stand-in for the maker's ad SDK scheduler (not to be had): with no ads there is nothing to
 * schedule.
 */
public class ScheduleNotification {

    public static void scheduleEventShowAds(Context context) {
    }

    public static void refreshAll(Context context) {
    }
}
