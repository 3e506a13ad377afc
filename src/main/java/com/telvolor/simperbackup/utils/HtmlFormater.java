package com.telvolor.simperbackup.utils;

import android.content.Context;

public class HtmlFormater {
    private static final String TAG = HtmlFormater.class.getSimpleName();

    public static String formatTextColor(String str, int color) {
        // Drops the alpha byte and prints six hex digits. For example, 0xFF336699 becomes
        // "#336699".
        String hexColor = String.format("#%06X", (0xFFFFFF & color));
        // str is inserted without HTML escaping, so any markup it contains stays markup.
        String formatStr = String.format("<font color=\"%s\">%s</font>", hexColor, str);
        return formatStr;
    }

    /**
     * Resolves the color resource first. Any lookup failure returns str unchanged, with no font
     * tag.
     */
    public static String formatTextColor(String str, int colorId, Context context) {
        try {
            int color = context.getResources().getColor(colorId);
            String hexColor = String.format("#%06X", (0xFFFFFF & color));
            String formatStr = String.format("<font color=\"%s\">%s</font>", hexColor, str);
            return formatStr;
        } catch (Exception e) {

        }
        return str;
    }

    public static String formatTextUnderline(String string) {
        String formatStr = String.format("<u>%s</u>", string);
        return formatStr;
    }

    public static String formatBold(String str) {
        String formatStr = String.format("<b>%s</b>", str);
        return formatStr;
    }
}
