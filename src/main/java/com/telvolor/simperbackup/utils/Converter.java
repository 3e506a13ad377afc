/*
 * Static helpers that convert between dp, sp and pixels using the context's display metrics.
 */
package com.telvolor.simperbackup.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class Converter {

    public static int dp2px(Context ctx, int dp) {
        // Truncates toward zero: 10 dp at density 1.5 gives 15, and 11 dp gives 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    public static float sp2px(Context ctx, float sp) {
        Resources r = ctx.getResources();
        float scaledDensity = r.getDisplayMetrics().scaledDensity;
        return sp * scaledDensity;
    }

    public static int px2dp(Context ctx, int px) {
        Resources r = ctx.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        // densityDpi / 160 is the density factor, so 45 px at 480 dpi gives 15; the int cast drops
        // any fraction.
        float dp = px / (metrics.densityDpi / 160f);
        return (int) dp;
    }
}
