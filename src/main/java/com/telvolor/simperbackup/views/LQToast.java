/*
 * A toast that shows the app's custom toast layout with the app fonts.
 */
package com.telvolor.simperbackup.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telvolor.simperbackup.R;
import com.telvolor.simperbackup.utils.FontUtils;

/**
 * setView is deprecated, hence the suppression.
 */
@SuppressWarnings("deprecation")
public class LQToast extends Toast {
    private TextView tvMsg;
    private View mRootView;

    public LQToast(Context context) {
        super(context);
        mRootView = View.inflate(context, R.layout.toast, null);
        FontUtils.overrideFonts(context, mRootView);
        tvMsg = mRootView.findViewById(R.id.toast_tv_message);
        setView(mRootView);
    }

    /**
     * Only sets the text; the toast still needs show() to appear.
     */
    public void showMessage(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * Shows a plain system toast with the standard look, not this class's custom view.
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
