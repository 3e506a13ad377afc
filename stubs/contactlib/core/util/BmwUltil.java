package contactlib.core.util;

import android.content.Context;

import contactlib.core.network.AdsListener;

/**
 * Stand-in for the maker's ad SDK start-up (not to be had): with no server to reach, the start
 * reports failure and there is no update to check.
 */
public class BmwUltil {

    public static void init(Context context, AdsListener listener) {
        listener.onFailed();
    }

    public static void checkUpdate(Context context) {
    }
}
