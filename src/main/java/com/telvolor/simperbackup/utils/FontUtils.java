/*
 * Walks a view tree and gives each TextView, Buttons included, one of four asset fonts. The font
 * is chosen from the bold and italic flags of the view's current typeface.
 */
package com.telvolor.simperbackup.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class FontUtils {
    public static final String FONT_NORMAL_APP = "UTM Avo.ttf";

    public static void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try block. An exception such as a missing asset is
        // printed and skips only that view, while sibling views are still processed.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView || v instanceof Button) {
                // Button is a TextView subclass, so the cast holds for both kinds of view.
                TextView tv = (TextView) v;
                Typeface tf = tv.getTypeface();
                if (tf != null) {
                    if (tf.isBold() && !tf.isItalic())
                        tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "UTM AvoBold.ttf"));
                    else if (!tf.isBold() && tf.isItalic())
                        tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "UTM AvoItalic.ttf"));
                    else if (tf.isBold() && tf.isItalic()) {
                        tv.setTypeface(Typeface.createFromAsset(context.getAssets(), "UTM AvoBold_Italic.ttf"));
                    } else
                        tv.setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_NORMAL_APP));
                } else {
                    // A view with no typeface set gets the regular font.
                    tv.setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_NORMAL_APP));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
