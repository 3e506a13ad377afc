package contactlib.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's SDK settings (not to be had): reads them from SharedPreferences, with
 * 0 and "" when absent. Nothing in the app writes them.
 */
public class DataPreferent {
    private static final String PREFS_NAME = "contactlib";
    private static final String FB_SHOW = "fb_show";
    private static final String FB_NATIVE_ID = "fb_native_id";
    private static final String LAST_LAUNCH_APP = "last_launch_app";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getFBShow(Context context) {
        return prefs(context).getInt(FB_SHOW, 0);
    }

    public static String getFBNativeId(Context context) {
        return prefs(context).getString(FB_NATIVE_ID, "");
    }

    public static long getLastLaunchApp(Context context) {
        return prefs(context).getLong(LAST_LAUNCH_APP, 0);
    }
}
