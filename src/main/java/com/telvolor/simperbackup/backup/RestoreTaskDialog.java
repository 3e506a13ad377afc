/*
 * Shows a modal dialog that starts a background restore run when its control button is tapped, and
 * reports progress on a circular indicator. A mode field is shared by the button handler and the
 * AsyncTask callbacks. Tapping the control button in MODE_NONE creates and starts a RestoreTask;
 * onPreExecute then moves to MODE_GETTING_DATA and swaps the logo for the progress view, and
 * onPostExecute moves to MODE_FINISH. Cancelling or dismissing the dialog cancels any running
 * task, so closing it also stops the background loop.
 */
package com.telvolor.simperbackup.backup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvolor.simperbackup.R;
import com.telvolor.simperbackup.backup.models.RestoreInfo;
import com.telvolor.simperbackup.utils.FontUtils;
import com.telvolor.simperbackup.views.RestoreCirleProgress;

public class RestoreTaskDialog extends Dialog {
    /**
     * These are the stages of one run. Mode only moves forward from MODE_NONE, and the control
     * button acts only in MODE_NONE, so each dialog starts at most one task.
     */
    private static final int MODE_NONE = 1;
    private static final int MODE_GETTING_DATA = 2;
    private static final int MODE_RESTORING = 3;
    private static final int MODE_FINISH = 4;
    private int mode = MODE_NONE;
    private TextView tvMessage;
    private TextView tvControlRestore;
    private TextView tvCancel;
    private ImageView ivRestoreLogo;
    private RestoreCirleProgress restoreCirleProgress;
    private RestoreTask restoreTask;
    private RestoreInfo mRestoreInfo;
    private Context mContext;

    public RestoreTaskDialog(Context context ) {
        super(context, R.style.SquareDialogTheme);
        // requestFeature must be called before setContentView, or the window throws; it removes
        // the title bar so the custom layout fills the dialog.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_restore_data);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close the dialog, so the Close/Cancel button, which
        // calls dismiss, is the way out.
        setCancelable(false);
        // This must run after setContentView so that findViewById finds the layout's views, and
        // before showProgress, which uses the fields it assigns.
        initUIs();
        showProgress(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (restoreTask != null) {
                    restoreTask.cancel(true);
                }
            }
        });
        // The dismiss path covers the Close/Cancel button, because setCancelable(false) keeps back
        // presses from triggering onCancel; cancel(true) also interrupts the worker's sleep.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (restoreTask != null) {
                    restoreTask.cancel(true);
                }
            }
        });

        // The default info holds zero values so the field is never null; setRestoreInfo ignores
        // null and keeps the current value.
        mRestoreInfo = new RestoreInfo(0L,0,0,0);
    }

    public void setRestoreInfo( RestoreInfo info ){
        if( info != null ){
            this.mRestoreInfo = info;
        }
    }

    private void showProgress(boolean isShow) {
        if (isShow) {
            ivRestoreLogo.setVisibility(View.GONE);
            restoreCirleProgress.setVisibility(View.VISIBLE);
        } else {
            ivRestoreLogo.setVisibility(View.VISIBLE);
            restoreCirleProgress.setVisibility(View.GONE);
        }
    }

    private void initUIs() {
        FontUtils.overrideFonts(mContext, getWindow().getDecorView().getRootView());
        tvMessage = findViewById(R.id.dlg_tv_message);
        ivRestoreLogo = findViewById(R.id.iv_restore_icon);
        restoreCirleProgress = findViewById(R.id.dlg_circle_loading);
        tvControlRestore = findViewById(R.id.dlg_btn_control);
        tvCancel = findViewById(R.id.dlg_btn_cancel);
        tvControlRestore.setText(mContext.getString(R.string.backup_restore_upper));
        tvControlRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mode) {
                    case MODE_NONE:
                        restoreTask = new RestoreTask();
                        // THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of
                        // queuing it behind them on the default serial executor.
                        restoreTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                }
            }
        });

        tvCancel.setText(mContext.getString(R.string.close_upper));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }


    class RestoreTask extends AsyncTask<Void, Integer, Void> {

        /**
         * Holds the latest status text; both handled modes assign the same string, and it stays
         * empty only until the first progress update.
         */
        String restoring = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the main thread inside executeOnExecutor, so mode leaves MODE_NONE
            // before another click can be handled. Hiding the control button and divider leaves
            // only Cancel.
            mode = MODE_GETTING_DATA;
            tvControlRestore.setVisibility(View.GONE);
            findViewById(R.id.dlg_divider).setVisibility(View.GONE);
            tvCancel.setText(mContext.getString(R.string.cancel_upper));
            showProgress(true);
        }

        @Override
        protected Void doInBackground(Void... params) {


            // Publishes 1 through 50, one step per 100 ms, so a full run takes about five seconds.
            // On cancel(true) the interrupted sleep's exception is caught, and the next
            // isCancelled check returns early.
            for (int i = 1; i <= 50; i++) {
                if (isCancelled()) {
                    return null;
                }
                publishProgress(i);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the loop counter, for example 25 halfway through, and it is passed
            // unchanged to the circle view.
            int percent = values[0];
            if (mode == MODE_GETTING_DATA) {
                restoring = "Restoring...";
            } else if (mode == MODE_RESTORING) {
                restoring = "Restoring...";
            }
            tvMessage.setText(restoring);
            restoreCirleProgress.setProgress(percent);

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // AsyncTask skips onPostExecute for a cancelled task, so this success text appears
            // only after all 50 steps complete; the Cancel button then reads Close again.
            mode = MODE_FINISH;
            tvMessage.setText("Restore successfully.");
            tvCancel.setText(mContext.getString(R.string.close_upper));
        }
    }
}
