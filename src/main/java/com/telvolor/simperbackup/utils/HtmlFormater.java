/*
 * Builds HTML markup strings that wrap text in font-color, underline or bold tags.
 */
package com.telvolor.simperbackup.utils;

import android.content.Context;

public class HtmlFormater {
    private static final String TAG = HtmlFormater.class.getSimpleName();

    public static String formatTextColor(String str, int color) {
        // Masking with 0xFFFFFF drops alpha, so 0xFF336699 becomes "#336699". %06X zero-pads, so
        // 0xFF0000FF becomes "#0000FF".
        String hexColor = String.format("#%06X", (0xFFFFFF & color));
        return String.format("<font color=\"%s\">%s</font>", hexColor, str);
    }

    public static String formatTextColor(String str, int colorId, Context context) {
        try {
            int color = context.getResources().getColor(colorId);
            String hexColor = String.format("#%06X", (0xFFFFFF & color));
            return String.format("<font color=\"%s\">%s</font>", hexColor, str);
        } catch (Exception e) {

        }
        // Reached when resolving colorId throws, for example on an unknown id; the text is then
        // returned without markup.
        return str;
    }

    public static String formatTextUnderline(String string) {
        return String.format("<u>%s</u>", string);
    }

    public static String formatBold(String str) {
        return String.format("<b>%s</b>", str);
    }
}
