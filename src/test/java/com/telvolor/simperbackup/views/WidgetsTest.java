/*
 * Checks, inside a Robolectric activity, that the app's dialogs, toast and ArcProgress show the
 * text they were given. Dialog and toast texts are read back from their views by id. The
 * ArcProgress label is drawn to a bitmap instead, and its red pixels are counted.
 */
package com.telvolor.simperbackup.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvolor.simperbackup.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes Canvas really rasterise, so the bitmap drawn below holds actual
 * pixels to count.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    /**
     * Returns the text of the TextView with this id under parent; an id that is absent gives a
     * NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void dialogsToastAndArcProgressShowTheirText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LQAlertDialog alert = new LQAlertDialog(new LQDialogBuilder(activity).setTitle("Title")
                .setMessage("Message").setOkButton("OK", null).setCloseButton("NO", null));
        alert.showDialog();
        View alertView = alert.getWindow().getDecorView();
        assertEquals("Title", text(alertView, R.id.dlg_msg_tv_title));
        assertEquals("Message", text(alertView, R.id.dlg_msg_tv_content));
        assertEquals("OK", text(alertView, R.id.dlg_msg_btn_ok));
        assertEquals("NO", text(alertView, R.id.dlg_msg_btn_cancel));

        LQIndeterminateLoadingDialog loading = new LQIndeterminateLoadingDialog(activity, "Loading");
        assertEquals("Loading", text(loading.getWindow().getDecorView(), R.id.dlg_loading_tv_message));

        LQToast toast = new LQToast(activity);
        toast.showMessage("Saved");
        // show() is what makes ShadowToast record the toast as the latest one.
        toast.show();
        assertEquals("Saved", text(ShadowToast.getLatestToast().getView(), R.id.toast_tv_message));

        ArcProgress arc = new ArcProgress(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.lqLabel, "88%").addAttribute(R.attr.lqTextColor, "#FF0000")
                .addAttribute(R.attr.lqTextSize, "60px").build());
        // Measures and lays out the view at exactly 300 by 300 px so it has a size before drawing;
        // a view that was never laid out has zero size and draws nothing.
        arc.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        arc.layout(0, 0, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        arc.draw(new Canvas(bitmap));
        int red = 0;
        // Counts exactly red pixels in the central 100 by 100 square; antialiased edges are not
        // pure red, so only solid glyph pixels count.
        for (int x = 100; x < 200; x++) {
            for (int y = 100; y < 200; y++) {
                red += bitmap.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        assertTrue("text pixels: " + red, red > 20);
    }
}
