/*
 * A loading dialog with a text message, using SquareDialogTheme with no title bar and the app
 * fonts applied.
 */
package com.telvolor.simperbackup.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.telvolor.simperbackup.R;
import com.telvolor.simperbackup.utils.FontUtils;

public class LQIndeterminateLoadingDialog extends Dialog {

    public LQIndeterminateLoadingDialog(Context context) {
        // Runs the message constructor with a null message, then sets the same layout again and
        // reapplies fonts, so the dialog ends up with a freshly inflated message view.
        this(context, null);
        setContentView(R.layout.dialog_loading_indetermination);
        FontUtils.overrideFonts(context, getWindow().getDecorView().getRootView());
    }

    public LQIndeterminateLoadingDialog(Context context, String message) {
        super(context, R.style.SquareDialogTheme);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_indetermination);
        FontUtils.overrideFonts(context, getWindow().getDecorView().getRootView());
        TextView tv = findViewById(R.id.dlg_loading_tv_message);
        tv.setText(message);
    }

    /**
     * Looks the message view up on each call, so it targets whichever layout is current.
     */
    public void setMessage(String msg) {
        TextView tv = findViewById(R.id.dlg_loading_tv_message);
        tv.setText(msg);
    }

}
