/*
 * Backs up the device's contacts into a vCard file and lets the user share it, and keeps the
 * on-screen choices for what to back up and for an automatic schedule in preferences. onCreateView
 * restores the stored choices, builds the views and then refreshes them. Taps on the sync control
 * start a SyncTask or cancel a running one; once a backup has finished, they copy and share the
 * file instead. SyncTask writes the file under the app's data directory and reports progress on
 * the UI thread, where the invalidate methods redraw everything from the circle's state. The
 * selection flags, the running task and the counters are fragment fields shared by listeners, task
 * and redraw methods.
 */
package com.telvolor.simperbackup.backup;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.telvolor.simperbackup.R;
import com.telvolor.simperbackup.backup.models.RestoreInfo;
import com.telvolor.simperbackup.constants.Key;
import com.telvolor.simperbackup.constants.Prefs;
import com.telvolor.simperbackup.database.backup.BackupRestoreDBHelper;
import com.telvolor.simperbackup.network.NetworkUtils;
import com.telvolor.simperbackup.utils.FontUtils;
import com.telvolor.simperbackup.utils.HtmlFormater;
import com.telvolor.simperbackup.utils.Utils;
import com.telvolor.simperbackup.utils.ViewUtils;
import com.telvolor.simperbackup.views.CircleProgress;
import com.telvolor.simperbackup.views.LQAlertDialog;
import com.telvolor.simperbackup.views.LQDialogBuilder;
import com.telvolor.simperbackup.views.OnOkListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.ViewHolder;

import contactlib.core.ad.DuddleAd;
import contactlib.core.listener.OnLoadedResponse;
import contactlib.core.util.DataPreferent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;

public class BackUpFragment extends Fragment {
    /**
     * Phase of the running task; onProgressUpdate picks its progress formula and status text by
     * this value. Only MODE_GET_CONTACT is assigned by the task here.
     */
    private static final int MODE_NONE = 1;
    private static final int MODE_GET_CALL = 2;
    private static final int MODE_GET_SMS = 3;
    private static final int MODE_GET_CONTACT = 4;
    private static final int MODE_SENDING = 5;
    /**
     * Full path of the last written backup file in the app's data directory; set by SyncTask after
     * a successful write and read by shareFile, which refuses to share while it is null.
     */
    String fileLastBackup;
    private int mode = MODE_NONE;
    /**
     * Bit flags for the data kinds; they are summed into mOptions and tested with a bitwise AND,
     * so each must be a distinct power of two. Contacts and SMS together give 4 + 2 = 6, and 6 &
     * CONTACT is 4.
     */
    private static final int CALL_HISTORY = 1;
    private static final int SMS = 2;
    private static final int CONTACT = 4;
    private boolean mIsContactSelected = false;
    private boolean mIsSmsSelected = false;
    private boolean mIsCallHistorySelected = false;
    /**
     * Totals and counts reported during a run; resetValues zeroes them before each run, and the
     * contact total also names the file and the result label.
     */
    private int mTotalCallLog = 0;
    private int mTotalMsg = 0;
    private int mTotalContact = 0;
    /**
     * Progress value where the current phase started; onProgressUpdate adds up to 25 points on top
     * of it.
     */
    private int lastProgress = 0;
    private boolean mIsAutoScheduleOn = false;
    private boolean isAutoScheduleSmsSelected = false;
    private boolean isAutoScheduleContactSelected = false;
    private boolean isAutoScheduleCallHistorySelected = false;
    /**
     * Scheduled time as [hour, minute] in 24-hour form, loaded from and saved to preferences.
     */
    private int[] autoScheduleTime = new int[2];
    /**
     * One selected flag per day, indexed by the position of the day's view in the dialog's day
     * row.
     */
    private boolean[] autoScheduleDayOfWeeks = new boolean[7];
    private Context mContext;
    private ImageView ivContact, ivSms, ivCallHistory;
    private TextView tvContact, tvSms, tvCallHistory, tvSmsNumber, tvContactNumber, tvCallHistoryNumber, tvProgressValue, tvStatusSync, tvTotalContact, tvTotalContacts;
    private TextView tvSyncControlStatus;
    private View layoutContact,
            layoutSms,
            layoutCallHistory,
            layoutControlSync;

    private Button btAutoScheduleTurnOnOff, btDlgAutoScheduleOnOff, btDlgSetHour;
    private View btDlgClose;
    private TextView tvDlgAutoScheduleOff, tvDlgAutoScheduleOn;
    private SwitchCompat swDlgAutoScheduleOnOff;
    private ViewGroup layoutDlgDayOfWeek;
    private CircleProgress cpProgressSync;
    private CheckBox cbContact, cbSms, cbCallHistory, cbDlgSMS, cbDlgContact, cbDlgCallHistory;
    /**
     * Sum of the flags of the selected kinds, passed to SyncTask as its only argument. Each toggle
     * adds or subtracts its flag only when the matching boolean flips, so the sum tracks the set
     * of selected kinds.
     */
    private int mOptions = 0;
    private View mRootView;
    /**
     * Task of the current run; null when none has been started or after a cancel. The sync control
     * checks it to decide between starting and stopping.
     */
    private SyncTask syncTask;
    /**
     * Receives counts from the contact reader; replaced by a new instance at the start of each
     * contact backup.
     */
    IBackupCallback mCallBack = null;
    private boolean mIsConnectingToServer = true;
    private DuddleAd duddleAd;
    private int mSyncedContact, mSyncedSms, mSyncedCallHistory;
    /**
     * Created in onCreateView; its callback treats arg1 1 as a finished run and 0 as a failed one.
     */
    private Handler mHandler = null;
    /**
     * Schedule dialog, built once in initAutoScheduleDialog and toggled by the expand button.
     */
    private DialogPlus dlgAutoSchedule;
    /**
     * Name of the last backup file without a directory; shareFile uses it as the name of the copy
     * on external storage.
     */
    String lastBackupFileName;
    /**
     * Becomes true when the progress views are drawn in the complete state; from then on the sync
     * control shares instead of starting another backup. It is reset to false only when the view
     * is created.
     */
    Boolean backupDone;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_backup, null);
        FontUtils.overrideFonts(getActivity(), mRootView);

        this.mContext = getActivity();
        // A new view starts with no finished backup, so the first tap on the sync control starts
        // one.
        backupDone=false;
        tvTotalContact= mRootView.findViewById(R.id.twTotalContacts);
        tvTotalContact.setText("");
        initUIs();
        // The circle is set to zero before any redraw below reads its state.
        cpProgressSync.setProgress(0); // at first, just for show,
        // Each stored selection also adds its flag to mOptions; contacts default to selected, the
        // other kinds to not selected. With only contacts stored, mOptions ends at 4.
        mIsContactSelected = Prefs.getValue(Key.BACKUP_CONTACT_SELECTED,true, mContext );
        if (mIsContactSelected) {
            mOptions += CONTACT;
        }
        mIsSmsSelected = Prefs.getValue(Key.BACKUP_SMS_SELECTED,false, mContext);
        if (mIsSmsSelected) {
            mOptions += SMS;
        }
        mIsCallHistorySelected = Prefs.getValue(Key.BACKUP_CALL_HISTORY_SELECTED,false, mContext);
        if (mIsCallHistorySelected) {
            mOptions += CALL_HISTORY;
        }
        mIsAutoScheduleOn = Prefs.getValue(Key.BACKUP_IS_AUTO_SCHEDULE_ON, false,mContext );
        //get isAutoScheduleContactSelected
        isAutoScheduleContactSelected = Prefs.getValue(Key.BACKUP_AUTO_SCHEDULE_CONTACT_SELECTED, false,mContext );

        //get isAutoScheduleSmsSelected
        isAutoScheduleSmsSelected = Prefs.getValue(Key.BACKUP_AUTO_SCHEDULE_SMS_SELECTED, false,mContext );

        //get isAutoScheduleCallHistorySelected
        isAutoScheduleCallHistorySelected = Prefs.getValue(Key.BACKUP_AUTO_SCHEDULE_CALL_HISTORY_SELECTED, false,mContext );

        //get autoScheduleDayOfWeeks
        String strAutoScheduleDayOfWeeks = Prefs.getValue(Key.BACKUP_AUTO_SCHEDULE_DAY_OF_WEEK, "",mContext );
        // An empty stored value leaves all seven days unselected. A non-empty value holds one
        // true/false per day, joined with Utils.SPLIT_TOKEN.
        if (strAutoScheduleDayOfWeeks.equals("")) {
            for (int i = 0; i < 7; i++) {
                autoScheduleDayOfWeeks[i] = false;
            }
        } else {
            String[] days = strAutoScheduleDayOfWeeks.split(Utils.SPLIT_TOKEN);
            for (int i = 0; i < days.length; i++) {
                // Each stored entry sets the day at the same index; the day listeners in
                // initAutoScheduleDialog write all seven values in order.
                autoScheduleDayOfWeeks[i] = Boolean.parseBoolean(days[i]);
            }
        }

        // get autoScheduleTime
        String strAutoScheduleTime = Prefs.getValue(Key.BACKUP_AUTO_SCHEDULE_HOUR, "",mContext);
        // With no stored time, the picker and the hour button start at 00 : 00. A stored time is
        // the hour and the minute joined with Utils.SPLIT_TOKEN.
        if (strAutoScheduleTime.equals("")) {
            autoScheduleTime[0] = 0;
            autoScheduleTime[1] = 0;
        } else {
            String[] time = strAutoScheduleTime.split(Utils.SPLIT_TOKEN);
            // Position 0 holds the hour and position 1 the minute, the order the time picker
            // listener stores them in.
            autoScheduleTime[0] = Integer.parseInt(time[0]);
            autoScheduleTime[1] = Integer.parseInt(time[1]);
        }

        // The interstitial ad starts loading here so that onPostExecute can show it after a
        // backup; both load callbacks do nothing.
        duddleAd = DuddleAd.getInstance(mContext, getString(R.string.facebook_interstitial_id));
        duddleAd.loadAds();
        duddleAd.setOnLoadedResponse(new OnLoadedResponse() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {

            }
        });

        // These redraws need both the views from initUIs and the stored values read above, so they
        // come last.
        invalidateSyncProgressViews();
        invalidateSyncItemViews();
        invalidateAutoScheduleViews();
        invalidateAutoScheduleDialog();

        // The callback records a finished run in the restore history, redraws while the fragment
        // is still attached, and for any arg1 value clears syncTask and makes the sync control
        // clickable again.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                final int STATUS_DONE = 1;
                final int STATUS_ERROR = 0;
                switch (msg.arg1) {
                    case STATUS_DONE:
                        mIsConnectingToServer = false;
                        // Builds the history entry from the date and counts that SyncTask stored
                        // in preferences.
                        long date = Prefs.getValue(Key.BACKUP_RESTORE_DATE,0L);
                        int callCount = Prefs.getValue(Key.BACKUP_RESTORE_CALL_COUNT,0);
                        int msgCount = Prefs.getValue(Key.BACKUP_RESTORE_MSG_COUNT,0);
                        int contactCount = Prefs.getValue(Key.BACKUP_RESTORE_CONTACT_COUNT,0);
                        BackupRestoreDBHelper backupRestoreDBHelper = BackupRestoreDBHelper.getInstance(mContext);
                        RestoreInfo restoreInfo = new RestoreInfo(date, msgCount, contactCount, callCount);
                        backupRestoreDBHelper.insertRestoreItem(restoreInfo);

                        // isAdded guards the view updates, since the message can be handled after
                        // the fragment has left its activity.
                        if (isAdded()) {
                            cpProgressSync.setProgress(0);
                            invalidateSyncProgressViews();
                            invalidateSyncItemViews();
                        }
                        break;
                    case STATUS_ERROR:
                        mIsConnectingToServer = false;
                        if (isAdded()) {
                            cpProgressSync.setProgress(0);
                            invalidateSyncProgressViews();
                            invalidateSyncItemViews();
                        }
                        break;
                }
                mIsConnectingToServer = true;
                syncTask = null;
                layoutControlSync.setClickable(true);
                layoutControlSync.setLongClickable(true);
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running task is cancelled with interruption when the fragment is destroyed; a
        // cancelled AsyncTask calls onCancelled instead of onPostExecute, so no success dialog
        // appears.
        if (syncTask != null && syncTask.getStatus() == AsyncTask.Status.RUNNING) {
            syncTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Finds the views and attaches listeners; onCreateView calls it before any invalidate method,
     * and those methods all read these fields.
     */
    protected void initUIs() {
        initSyncProgressViews();
        initItemSyncGroup();
        initAutoScheduleGroup();
        initAutoScheduleDialog();
    }

    /**
     * Copies the file from the app's private data directory to MSBackup on external storage so
     * that the receiving app can open it through a file Uri. With no backup file, or when the copy
     * fails, an error is shown and no chooser opens.
     */
    private void shareFile() {
        // fileLastBackup is set only after a successful write, so null here means no backup has
        // been written since this fragment instance was created.
        if (fileLastBackup == null) {
            Toast.makeText(mContext, getString(R.string.restore_error), Toast.LENGTH_LONG).show();
            return;
        }

        // The copy goes to the MSBackup folder that SyncTask creates on external storage, under
        // the same name as the private file.
        String destPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MSBackup/" + lastBackupFileName;


        File source = new File(fileLastBackup);
        File dest = new File(destPath);


        try {
            // Commons IO copyFile throws IOException when the copy fails; the error toast is then
            // shown and nothing is shared.
            FileUtils.copyFile(source, dest);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, getString(R.string.restore_error), Toast.LENGTH_LONG).show();
            return;
        }

        // The intent carries the copied file's Uri as the stream extra, with a wildcard type so
        // any app that accepts ACTION_SEND can be picked.
        Uri uri = Uri.fromFile(dest);
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("*/*");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Backup Contacts");
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "if you want to restore backup contacts, download attachment file and import all contacts.");
        // createChooser shows the app list every time instead of a remembered default, and the
        // chooser is started for a result with request code 12.
        startActivityForResult(Intent.createChooser(emailIntent, "Share File"), 12);


    }

    private void initSyncProgressViews() {
        cpProgressSync = mRootView.findViewById(R.id.backup_cp_progress);
        tvProgressValue = mRootView.findViewById(R.id.backup_tv_progress_value);
        tvStatusSync = mRootView.findViewById(R.id.backup_tv_status);

        layoutControlSync = mRootView.findViewById(R.id.backup_control_sync_layout_sync_control);
        layoutControlSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is written on every tap, before the branch, so the not-started status
                // line shows the time of the last tap on this control.
                Prefs.putValue(Key.BACKUP_LAST_SYNC, System.currentTimeMillis());
                // After a completed backup the control acts as a share button; backupDone is set
                // in the complete branch of invalidateSyncProgressViews.
                if(backupDone){
                    shareFile();
                }
                else{
                    // A finished task counts as not running, so a new one replaces it; only a
                    // running task is cancelled by the tap.
                    if (syncTask == null || (syncTask != null && syncTask.getStatus() != AsyncTask.Status.RUNNING)) {
                        // sync contacts;
                        syncTask = new SyncTask();
                        // The thread pool executor lets this task run beside other AsyncTasks
                        // instead of waiting in the serial queue; mOptions is passed as the single
                        // Integer parameter.
                        syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mOptions);
                        tvSyncControlStatus.setText(getString(R.string.backup_stop_sync));
                    } else if (syncTask != null){
                        // Cancelling clears syncTask at once and redraws the idle state without
                        // waiting for the background work to stop.
                        syncTask.cancel(true);
                        syncTask = null;
                        mIsConnectingToServer = false;
                        if (isAdded()) {
                            cpProgressSync.setProgress(0);
                            invalidateSyncProgressViews();
                            invalidateSyncItemViews();
                            tvSyncControlStatus.setText(getString(R.string.backup_sync));
                        }
                    }
                }

            }
        });
        // The label starts as the sync text and is switched between sync, stop and send by the
        // click handler and the task.
        tvSyncControlStatus = mRootView.findViewById(R.id.backup_bt_sync);

        tvSyncControlStatus.setText(getString(R.string.backup_sync));
    }

    private void initItemSyncGroup() {
        layoutContact = mRootView.findViewById(R.id.backup_layout_contact);
        layoutContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row flips its flag, adjusts mOptions by the same bit, stores the flag and
                // redraws. While a run is processing, invalidateSyncItemViews disables the rows,
                // so the selection cannot change mid-run.
                mIsContactSelected = !mIsContactSelected;
                if (mIsContactSelected) {
                    mOptions += CONTACT;
                } else {
                    mOptions -= CONTACT;
                }
                Prefs.putValue(Key.BACKUP_CONTACT_SELECTED,mIsContactSelected,mContext);
                invalidateSyncItemViews();
            }
        });

        layoutSms = mRootView.findViewById(R.id.backup_layout_sms);
        layoutSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsSmsSelected = !mIsSmsSelected;
                if (mIsSmsSelected) {
                    mOptions += SMS;
                } else {
                    mOptions -= SMS;
                }
                Prefs.putValue(Key.BACKUP_SMS_SELECTED,mIsSmsSelected,mContext);
                invalidateSyncItemViews();
            }
        });

        layoutCallHistory = mRootView.findViewById(R.id.backup_layout_call_history);
        layoutCallHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Call history uses flag 1, so toggling it moves mOptions between even and odd
                // values, for example from 4 to 5.
                mIsCallHistorySelected = !mIsCallHistorySelected;
                if (mIsCallHistorySelected) {
                    mOptions += CALL_HISTORY;
                } else {
                    mOptions -= CALL_HISTORY;
                }
                Prefs.putValue(Key.BACKUP_CALL_HISTORY_SELECTED,mIsCallHistorySelected,mContext);
                invalidateSyncItemViews();
            }
        });

        tvSmsNumber = mRootView.findViewById(R.id.backup_tv_sms_number);
        tvContactNumber = mRootView.findViewById(R.id.backup_tv_contact_number);
        tvTotalContacts = mRootView.findViewById(R.id.totalTextView);
        tvCallHistoryNumber = mRootView.findViewById(R.id.backup_tv_call_history_number);

        ivContact = mRootView.findViewById(R.id.backup_iv_contact);
        ivCallHistory = mRootView.findViewById(R.id.backup_iv_call_history);
        ivSms = mRootView.findViewById(R.id.backup_iv_sms);
        tvContact = mRootView.findViewById(R.id.backup_tv_contact);
        tvSms = mRootView.findViewById(R.id.backup_tv_sms);
        tvCallHistory = mRootView.findViewById(R.id.backup_tv_call_history);
        cbContact = mRootView.findViewById(R.id.backup_cb_contact);
        cbSms = mRootView.findViewById(R.id.backup_cb_sms);
        cbCallHistory = mRootView.findViewById(R.id.backup_cb_call_history);


        // mTotalContact is zero on a new fragment, so the total line starts hidden until a run
        // reports a total.
        if(mTotalContact==0){
            tvTotalContacts.setVisibility(View.INVISIBLE);
        }
        else {
            tvTotalContacts.setVisibility(View.VISIBLE);
            String strContact=String.format("%s%d Contacts", "Total: ", mTotalContact);
            tvTotalContacts.setText(strContact);
        }
    }

    private void initAutoScheduleGroup() {
        btAutoScheduleTurnOnOff = mRootView.findViewById(R.id.backup_auto_schedule_onoff);
        // The expand button toggles the schedule dialog, which initUIs builds right after this
        // method, before any tap can arrive.
        mRootView.findViewById(R.id.backup_auto_schedule_bt_expand_dlg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlgAutoSchedule.isShowing()) {
                    dlgAutoSchedule.dismiss();
                } else {
                    dlgAutoSchedule.show();
                }
            }
        });

        ViewGroup layoutDayOnWeek = mRootView.findViewById(R.id.databackup_layout_day_on_week);
        // The day views on the main screen only flip their own selected look; nothing is written
        // to autoScheduleDayOfWeeks or to preferences here.
        for (int i = 0; i < layoutDayOnWeek.getChildCount(); i++) {
            View childView = layoutDayOnWeek.getChildAt(i);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setSelected(!view.isSelected());
                }
            });
        }
    }

    private void initAutoScheduleDialog() {
        Holder holder = new ViewHolder(R.layout.dialog_backup_autoschedule);
        // The dialog is created once; its holder view is taken here so its child views can be
        // looked up and kept in fields.
        dlgAutoSchedule = DialogPlus.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .create();
        View inflatedView = dlgAutoSchedule.getHolderView();
        FontUtils.overrideFonts(mContext, inflatedView);
        btDlgClose = inflatedView.findViewById(R.id.dlg_backup_auto_schedule_close);
        btDlgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlgAutoSchedule != null && dlgAutoSchedule.isShowing()) {
                    dlgAutoSchedule.dismiss();
                }
            }
        });
        btDlgAutoScheduleOnOff = inflatedView.findViewById(R.id.dlg_backup_auto_schedule_onoff);
        btDlgAutoScheduleOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and the switch both set mIsAutoScheduleOn, store it and redraw the
                // main screen and the dialog, so the two controls stay in step.
                mIsAutoScheduleOn = !mIsAutoScheduleOn;
                Prefs.putValue(Key.BACKUP_IS_AUTO_SCHEDULE_ON, mIsAutoScheduleOn,mContext);

                invalidateAutoScheduleViews();
                invalidateAutoScheduleDialog();
            }
        });

        swDlgAutoScheduleOnOff = inflatedView.findViewById(R.id.dlg_backup_switch_onoff);
        tvDlgAutoScheduleOff = inflatedView.findViewById(R.id.dlg_backup_tv_off);
        tvDlgAutoScheduleOn = inflatedView.findViewById(R.id.dlg_backup_tv_on);
        swDlgAutoScheduleOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // invalidateAutoScheduleDialog calls setChecked with this same value, and
                // CompoundButton calls this listener only on a change, so the redraw does not call
                // back in here.
                mIsAutoScheduleOn = isChecked;
                Prefs.putValue(Key.BACKUP_IS_AUTO_SCHEDULE_ON, mIsAutoScheduleOn, mContext);

                invalidateAutoScheduleViews();
                invalidateAutoScheduleDialog();

            }
        });

        cbDlgSMS = inflatedView.findViewById(R.id.dlg_backup_auto_schedule_cb_sms);
        cbDlgSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each checkbox stores its flag directly; setChecked in
                // invalidateAutoScheduleDialog triggers these listeners only when the value
                // changes, and they then write that same value back.
                isAutoScheduleSmsSelected = isChecked;
                Prefs.putValue(Key.BACKUP_AUTO_SCHEDULE_SMS_SELECTED, isChecked,mContext);
            }
        });

        cbDlgContact = inflatedView.findViewById(R.id.dlg_backup_auto_schedule_cb_contact);
        cbDlgContact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAutoScheduleContactSelected = isChecked;
                Prefs.putValue(Key.BACKUP_AUTO_SCHEDULE_CONTACT_SELECTED, isChecked,mContext);
            }
        });

        cbDlgCallHistory = inflatedView.findViewById(R.id.dlg_backup_auto_schedule_cb_call_history);
        cbDlgCallHistory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAutoScheduleCallHistorySelected = isChecked;
                Prefs.putValue(Key.BACKUP_AUTO_SCHEDULE_CALL_HISTORY_SELECTED, isChecked,mContext);
            }
        });

        layoutDlgDayOfWeek = inflatedView.findViewById(R.id.dlg_backup_layout_day_on_week);

        for (int i = 0; i < layoutDlgDayOfWeek.getChildCount(); i++) {
            TextView tv = (TextView) layoutDlgDayOfWeek.getChildAt(i);
            // Child i of the row stands for autoScheduleDayOfWeeks[i], so the row must hold at
            // most seven children, all TextViews, in the same order as the stored string.
            final int day = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoScheduleDayOfWeeks[day] = !autoScheduleDayOfWeeks[day];
                    v.setSelected(autoScheduleDayOfWeeks[day]);
                    // The whole array is rewritten on each tap as true or false values joined by
                    // Utils.SPLIT_TOKEN; the first value gets no leading token, so seven values
                    // are joined by six tokens.
                    StringBuilder days = new StringBuilder();
                    for (boolean selected : autoScheduleDayOfWeeks) {
                        days.append(days.length() == 0 ? "" : Utils.SPLIT_TOKEN).append(selected);
                    }
                    Prefs.putValue(Key.BACKUP_AUTO_SCHEDULE_DAY_OF_WEEK, days.toString(), mContext);
                }
            });
        }


        btDlgSetHour = inflatedView.findViewById(R.id.dlg_backup_bt_set_hour);
        btDlgSetHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button button = (Button) v;
                // The picker opens at the stored time in 24-hour mode; the chosen time is saved as
                // hour, token and minute, so 7 and 5 are stored as 7, the token and 5, and the
                // button then reads 07 : 05.
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, R.style.TimePickerTheme, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        autoScheduleTime[0] = hourOfDay;
                        autoScheduleTime[1] = minute;
                        Prefs.putValue(Key.BACKUP_AUTO_SCHEDULE_HOUR, hourOfDay + Utils.SPLIT_TOKEN + minute, mContext);
                        invalidateAutoScheduleDialog();
                    }
                }, autoScheduleTime[0], autoScheduleTime[1], true);
                timePickerDialog.setCustomTitle(ViewUtils.createTitleOfTimePickerDialog(mContext, ""));
                timePickerDialog.show();

            }
        });
    }

    private void invalidateSyncItemViews() {
        // Chooses the layout from the circle's state; a state other than 0, 1 or 2 leaves the
        // views as they are.
        switch (cpProgressSync.getState()) {
            case 0: // not started yet
                tvContactNumber.setVisibility(View.INVISIBLE);
                tvSmsNumber.setVisibility(View.INVISIBLE);
                tvCallHistoryNumber.setVisibility(View.INVISIBLE);

                // Rows are clickable again and drawn from the selection flags; the call history
                // row changes only its text color, with no icon change.
                layoutContact.setEnabled(true);
                layoutSms.setEnabled(true);
                layoutCallHistory.setEnabled(true);
                if (mIsContactSelected) {
                    ivContact.setImageResource(R.drawable.ic_contact_sync);
                    tvContact.setTextColor(getResources().getColor(R.color.backup_text_selected));
                } else {
                    ivContact.setImageResource(R.drawable.ic_contact_sync_unselected);
                    tvContact.setTextColor(getResources().getColor(R.color.backup_text_unselected));
                }
                cbContact.setChecked(mIsContactSelected);
                if (mIsSmsSelected) {
                    ivSms.setImageResource(R.drawable.ic_sms_sync);
                    tvSms.setTextColor(getResources().getColor(R.color.backup_text_selected));
                } else {
                    ivSms.setImageResource(R.drawable.ic_sms_sync_unselected);
                    tvSms.setTextColor(getResources().getColor(R.color.backup_text_unselected));
                }
                cbSms.setChecked(mIsSmsSelected);
                if (mIsCallHistorySelected) {
                    tvCallHistory.setTextColor(getResources().getColor(R.color.backup_text_selected));
                } else {
                    tvCallHistory.setTextColor(getResources().getColor(R.color.backup_text_unselected));
                }
                cbCallHistory.setChecked(mIsCallHistorySelected);


                break;
            case 1: { // processing
                // Rows are disabled while processing so a tap cannot change the selection during a
                // run.
                layoutContact.setEnabled(false);
                layoutSms.setEnabled(false);
                layoutCallHistory.setEnabled(false);

                if (mIsContactSelected) {
                    tvContactNumber.setVisibility(View.VISIBLE);
                } else {
                    tvContactNumber.setVisibility(View.INVISIBLE);


                }
                if (mIsSmsSelected) {
                    tvSmsNumber.setVisibility(View.VISIBLE);
                } else {
                    tvSmsNumber.setVisibility(View.INVISIBLE);
                }
                if (mIsCallHistorySelected) {
                    tvCallHistoryNumber.setVisibility(View.VISIBLE);
                } else {
                    tvCallHistoryNumber.setVisibility(View.INVISIBLE);
                }

                // The contact count row shows the total text, while the SMS and call rows show
                // synced over total with the synced number colored, for example a colored 3
                // followed by / 10.
                String tempText=String.format("%s%d Contacts", "Total: ", mTotalContact);
                if(mTotalContact==0){
                    tvTotalContacts.setVisibility(View.INVISIBLE);
                }
                else {
                    tvTotalContacts.setVisibility(View.VISIBLE);
                    tvTotalContacts.setText(tempText);
                }


                String callText = String.format("%s / %d", HtmlFormater.formatTextColor(Integer.toString(mSyncedCallHistory), R.color.dangerous, mContext), mTotalCallLog);
                String smsText = String.format("%s / %d", HtmlFormater.formatTextColor(Integer.toString(mSyncedSms), R.color.dangerous, mContext), mTotalMsg);

                // Html.fromHtml turns the color markup from HtmlFormater into styled text.
                tvContactNumber.setText(Html.fromHtml(tempText));
                tvSmsNumber.setText(Html.fromHtml(smsText));
                tvCallHistoryNumber.setText(Html.fromHtml(callText));

                break;
            }
            case 2: { // complete
                layoutContact.setEnabled(true);
                layoutSms.setEnabled(true);
                layoutCallHistory.setEnabled(true);
                if (mIsContactSelected) {
                    ivContact.setImageResource(R.drawable.ic_contact_sync);
                    tvContact.setTextColor(getResources().getColor(R.color.backup_text_selected));
                } else {
                    ivContact.setImageResource(R.drawable.ic_contact_sync_unselected);
                    tvContact.setTextColor(getResources().getColor(R.color.backup_text_unselected));
                }
                cbContact.setChecked(mIsContactSelected);
                if (mIsSmsSelected) {
                    ivSms.setImageResource(R.drawable.ic_sms_sync);
                    tvSms.setTextColor(getResources().getColor(R.color.backup_text_selected));
                } else {
                    ivSms.setImageResource(R.drawable.ic_sms_sync_unselected);
                    tvSms.setTextColor(getResources().getColor(R.color.backup_text_unselected));
                }
                cbSms.setChecked(mIsSmsSelected);
                if (mIsCallHistorySelected) {
                    tvCallHistory.setTextColor(getResources().getColor(R.color.backup_text_selected));
                } else {
                    tvCallHistory.setTextColor(getResources().getColor(R.color.backup_text_unselected));
                }
                cbCallHistory.setChecked(mIsCallHistorySelected);

                // The completed counts come from preferences and the same value fills both sides,
                // so 12 stored contacts read as a colored 12 followed by /12. SyncTask stores 0
                // for contacts when they were not selected, which shows 0/0.
                tvCallHistoryNumber.setText(Html.fromHtml(HtmlFormater.formatTextColor(Prefs.getValue(Key.BACKUP_RESTORE_CALL_COUNT, 0) + "", R.color.dangerous, mContext) + "/" + Prefs.getValue(Key.BACKUP_RESTORE_CALL_COUNT, 0)));
                tvSmsNumber.setText(Html.fromHtml(HtmlFormater.formatTextColor(Prefs.getValue(Key.BACKUP_RESTORE_MSG_COUNT, 0) + "", R.color.dangerous, mContext) + "/" + Prefs.getValue(Key.BACKUP_RESTORE_MSG_COUNT, 0)));

                tvContactNumber.setText(Html.fromHtml(HtmlFormater.formatTextColor(Prefs.getValue(Key.BACKUP_RESTORE_CONTACT_COUNT, 0) + "", R.color.dangerous, mContext) + "/" + Prefs.getValue(Key.BACKUP_RESTORE_CONTACT_COUNT, 0)));
                String tempText=String.format("%s%d Contacts", "Total: ", mTotalContact);
                if(mTotalContact==0){
                    tvTotalContacts.setVisibility(View.INVISIBLE);
                }
                else {
                    tvTotalContacts.setVisibility(View.VISIBLE);
                    tvTotalContacts.setText(tempText);
                }
                break;
            }
        }
    }

    private void invalidateSyncProgressViews() {
        // Redraws the status line and, in the complete state, turns the sync control into the send
        // action.
        switch (cpProgressSync.getState()) {
            case 0: // not started yet
                tvProgressValue.setVisibility(View.GONE);
                tvStatusSync.setVisibility(View.VISIBLE);
                // The default of 0 means no tap has been stored yet and gives an empty status
                // line.
                long date = Prefs.getValue(Key.BACKUP_LAST_SYNC, 0L);
                if (date != 0) {
                    // The pattern gives hours and minutes, then day, month and four-digit year, in
                    // the device's default locale.
                    SimpleDateFormat sdfDate = new SimpleDateFormat("HH:mm dd/MM/yyyy");
                    tvStatusSync.setText("Last backup: " + sdfDate.format(new Date(date)));
                } else {
                    tvStatusSync.setText("");
                }

                break;
            case 1: // processing
                tvProgressValue.setVisibility(View.GONE);
                tvStatusSync.setVisibility(View.VISIBLE);
                break;
            case 2: // complete
                tvProgressValue.setVisibility(View.VISIBLE);
                tvProgressValue.setVisibility(View.GONE);
                tvStatusSync.setVisibility(View.VISIBLE);
                tvStatusSync.setText(getResources().getString(R.string.backup_sync_successfully));
                // Setting backupDone here makes the next tap on the sync control share the file
                // rather than back up again.
                backupDone = true;
                tvSyncControlStatus.setText(getString(R.string.backup_send));
                break;
        }
    }

    /**
     * Stops the current run from outside the fragment; does nothing when no task exists, and
     * redraws only while attached.
     */
    public void cancelASyncTask() {
        if (syncTask != null) {
            syncTask.cancel(true);
            syncTask = null;
            mIsConnectingToServer = false;
            if (isAdded()) {
                cpProgressSync.setProgress(0);
                invalidateSyncProgressViews();
                invalidateSyncItemViews();
            }
        }
    }

    private void invalidateAutoScheduleViews() {
        // The main-screen on/off button keeps its look while a run is processing, state 1.
        if (cpProgressSync.getState() != 1) {
            ViewUtils.changeOnOffButton(mContext, btAutoScheduleTurnOnOff, mIsAutoScheduleOn);
        }

    }

    private void invalidateAutoScheduleDialog() {
        // Brings every dialog control in line with the fields; the checkboxes, the day row and the
        // hour button are enabled only while the schedule is on.
        ViewUtils.changeOnOffButton(mContext, btDlgAutoScheduleOnOff, mIsAutoScheduleOn);
        swDlgAutoScheduleOnOff.setChecked(mIsAutoScheduleOn);
        if (mIsAutoScheduleOn) {
            tvDlgAutoScheduleOn.setTextColor(getResources().getColor(R.color.text_green));
            tvDlgAutoScheduleOff.setTextColor(getResources().getColor(R.color.bg_gray1));
        } else {
            tvDlgAutoScheduleOn.setTextColor(getResources().getColor(R.color.bg_gray1));
            tvDlgAutoScheduleOff.setTextColor(getResources().getColor(R.color.text_green));
        }

        ViewUtils.setEnableChildViews(cbDlgSMS, mIsAutoScheduleOn);
        ViewUtils.setEnableChildViews(cbDlgContact, mIsAutoScheduleOn);
        ViewUtils.setEnableChildViews(cbDlgCallHistory, mIsAutoScheduleOn);
        ViewUtils.setEnableChildViews(layoutDlgDayOfWeek, mIsAutoScheduleOn);
        ViewUtils.setEnableChildViews(btDlgSetHour, mIsAutoScheduleOn);

        cbDlgSMS.setChecked(isAutoScheduleSmsSelected);
        cbDlgContact.setChecked(isAutoScheduleContactSelected);
        cbDlgCallHistory.setChecked(isAutoScheduleCallHistorySelected);

        // Day views take their selected state from the array by position, matching the day
        // listeners.
        for (int i = 0; i < layoutDlgDayOfWeek.getChildCount(); i++) {
            TextView tv = (TextView) layoutDlgDayOfWeek.getChildAt(i);
            tv.setSelected(autoScheduleDayOfWeeks[i]);
        }

        // %02d pads to two digits, so hour 7 and minute 5 show as 07 : 05.
        String hourStr = String.format("%02d : %02d", autoScheduleTime[0], autoScheduleTime[1]);
        btDlgSetHour.setText(hourStr);
    }

    /**
     * Returns synced/total with only the synced number wrapped in color markup; 3 and 10 give a
     * colored 3 followed by /10. The result is HTML and needs Html.fromHtml before display.
     */
    public static String formatItemProgressLabel(Context c, int syncNumber, int totalNumber) {
        return String.format("%s/%s", HtmlFormater.formatTextColor(Integer.toString(syncNumber), R.color.dangerous, c), Integer.toString(totalNumber));
    }



    /**
     * Runs one backup: doInBackground builds and writes the contact file off the UI thread, while
     * onProgressUpdate and onPostExecute redraw on the UI thread. Results reach the fragment
     * through its fields and through preferences.
     */
    public class SyncTask extends AsyncTask<Integer, Integer, Void> {
        byte[] callListByteArr = null;
        byte[] allData;
        byte[] msgListByteArr = null;
        byte[] contactListByteArr = null;
        ByteBuffer byteBuf;
        int byteBufSize = 0;
        String hashedStr = null;
        int curProgress = 0;
        /**
         * Set when any step of writing the file throws; onPostExecute then shows the error instead
         * of the success dialog.
         */
        boolean writeFailed = false;

        @Override
        protected Void doInBackground(Integer... integers) {
            // get contact wanted
            int options = integers[0];
            // Only the contact flag is acted on here; the whole options value is still stored as
            // the backup type.
            if ((options & CONTACT) == CONTACT) {
                mode = MODE_GET_CONTACT;
                // A fresh callback replaces any earlier one; onProgress passes each count to
                // publishProgress, which delivers it to onProgressUpdate on the UI thread.
                if (mCallBack != null) {
                    mCallBack = null;
                }
                mCallBack = new IBackupCallback() {
                    @Override
                    public void onProgress(int curCount) {
                        mSyncedContact = curCount;
                        publishProgress(curCount);
                    }

                    @Override
                    public void onGotTotalCount(int totalCount) {
                        mTotalContact = totalCount;
                    }

                    @Override
                    public boolean isStop() {
                        // isStop returns this task's cancelled flag, so a cancel from the UI is
                        // visible to whatever polls the callback.
                        return SyncTask.this.isCancelled();
                    }
                };
                // The file name below uses mTotalContact as the callback left it after this call,
                // or zero if onGotTotalCount was never called.
                String contactsVcf = BackupUtils.getAllContactToString(mContext, mCallBack);

                SimpleDateFormat sdfDate = new SimpleDateFormat(Utils.FILE_DATE_FORMAT);
                String date =sdfDate.format(new Date(System.currentTimeMillis()));
                // With 25 contacts the name is Backup_25_contact_ followed by the date in
                // Utils.FILE_DATE_FORMAT and .vcf.
                String fileName="Backup_"+mTotalContact+"_contact_"+date+".vcf";
                String path= mContext.getApplicationInfo().dataDir;

                lastBackupFileName=fileName;


                try{
                // The external MSBackup folder is prepared for the copy that shareFile makes
                // later; a failure here is only printed and does not set writeFailed.
                File storageDir = new File(Environment.getExternalStorageDirectory(), "MSBackup");
                if (!storageDir.exists()) {
                    storageDir.mkdir();
                }}
                catch (Exception e){
                    System.out.println("e: "+e);
                }

                FileOutputStream out;
                // The file itself goes to a Backup folder inside the app's data directory; this
                // path is what fileLastBackup and the stored data-file preference hold.
                String outputPath = path+"/Backup"+File.separator+fileName;


                try {
                File backupDir = new File(path,"Backup");

                    if (!backupDir.exists()) {
                    backupDir.mkdir();
                }

                    try {


                        File backupFile=new File(backupDir,fileName);
                        try {


                            // A null vCard string or any stream failure throws inside these try
                            // blocks and ends with writeFailed set.
                            out = new FileOutputStream(backupFile);

                            //write the bytes into the stream
                            try {
                                out.write(contactsVcf.getBytes());
                            }
                            finally {
                                // The stream is closed even when the write throws. The catch
                                // below prints the exception and marks the write as failed.
                                out.close();
                            }
                        }
                        catch (Exception ex)
                        {
                            System.out.println("ex: "+ex);
                            writeFailed = true;
                        }
                    }
                    catch (Exception e)
                    {
                        System.out.println("e: "+e);
                        writeFailed = true;
                    }



                }

                catch (Exception e) {
                    System.out.println("e: "+e);
                    writeFailed = true;
                }

                // The path, type and date are stored only when the file was written.
                if (!writeFailed) {
                    Prefs.putValue(Key.BACKUP_RESTORE_DATA_FILE,outputPath);
                    long time = System.currentTimeMillis();
                    // The stored type is the whole options sum, for example 6 for contacts and
                    // SMS.
                    Prefs.putValue(Key.BACKUP_RESTORE_TYPE,options);
                    Prefs.putValue(Key.BACKUP_RESTORE_DATE,time);
                    Prefs.putValue(Key.BACKUP_RESTORE_CONTACT_COUNT,mTotalContact);
                    fileLastBackup=outputPath;
                }


            }else {
                // Without contacts selected, the stored contact count is reset to 0.
                Prefs.putValue(Key.BACKUP_RESTORE_CONTACT_COUNT,0);
            }

            if (isCancelled()) {
                return null;
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The value is the current item count, not a percent, except in MODE_SENDING where it
            // is used as a percent directly.
            int percent = values[0];

            float tmp = 0;
            switch (mode) {
                case MODE_GET_CALL:
                    tmp = (float) (percent / (mTotalCallLog + 1.0));
                    curProgress = lastProgress + Math.round(25f * tmp);
                    if (percent == mTotalCallLog) {
                        lastProgress = curProgress;
                    }
                    if (curProgress < 1) {
                        curProgress = 1;
                    }
                    break;
                case MODE_GET_SMS:
                    tmp = (float) (percent / (mTotalMsg + 1.0));
                    curProgress = lastProgress + Math.round(25f * tmp);
                    if (percent == mTotalMsg) {
                        lastProgress = curProgress;
                    }
                    if (curProgress < 1) {
                        curProgress = 1;
                    }
                    break;
                case MODE_GET_CONTACT:
                    // Each phase maps count/(total+1) to at most 25 points on top of lastProgress.
                    // With 99 contacts and a count of 50, 50/100 gives 12.5, rounded to 13; the
                    // last count, 99, gives 24.75, rounded to 25, which becomes lastProgress. The
                    // +1 also keeps a total of 0 from dividing by zero.
                    tmp = (float) (percent / (mTotalContact + 1.0));
                    curProgress = lastProgress + Math.round(25f * tmp);
                    if (percent == mTotalContact) {
                        lastProgress = curProgress;
                    }
                    // Values below 1 are raised to 1, so the circle shows at least 1 while a phase
                    // runs.
                    if (curProgress < 1) {
                        curProgress = 1;
                    }
                    break;
                case MODE_SENDING:
                    curProgress = percent;
                    lastProgress = curProgress;
                    if (curProgress < 1) {
                        curProgress = 1;
                    }
                    break;
            }

            // The fragment can be detached by the time this UI-thread callback runs, so views and
            // resources are touched only while attached.
            if (isAdded()) {
                cpProgressSync.setProgress(curProgress);

                // progressValueText stays empty, so the colored part adds no visible text and the
                // line reads as the action and the list name.
                String progressValueText = "";
                String progressDoingHtml = "";
                switch (mode) {
                    case MODE_GET_CALL:
                        progressDoingHtml = getString(R.string.backup_syncing) + HtmlFormater.formatTextColor(progressValueText, R.color.white, getActivity()) + " "
                                + getString(R.string.backup_call_list);
                        break;
                    case MODE_GET_SMS:
                        getString(R.string.backup_syncing);
                        break;
                    case MODE_GET_CONTACT:
                        progressDoingHtml = getString(R.string.backup_syncing) + HtmlFormater.formatTextColor(progressValueText, R.color.white, getActivity()) + " "
                                + getString(R.string.backup_contact_list);
                        break;
                    case MODE_SENDING:
                        progressDoingHtml = getString(R.string.backup_sending) + HtmlFormater.formatTextColor(progressValueText, R.color.white, getActivity());
                        break;
                }
               tvStatusSync.setText(Html.fromHtml(progressDoingHtml));
                invalidateSyncProgressViews();
                invalidateSyncItemViews();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            resetValues();
            cpProgressSync.setProgress(0); // reset progress
            invalidateSyncProgressViews();
            invalidateSyncItemViews();

            if (NetworkUtils.isOnline(mContext)) {

            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A backup whose file could not be written shows the error instead of the success
            // dialog and leaves the control ready for another run.
            if (writeFailed) {
                Toast.makeText(mContext, getString(R.string.restore_error), Toast.LENGTH_LONG).show();
                cpProgressSync.setProgress(0);
                invalidateSyncProgressViews();
                invalidateSyncItemViews();
                tvSyncControlStatus.setText(getString(R.string.backup_sync));
                return;
            }
            // Full progress draws the complete state, which also sets backupDone and the send
            // label in invalidateSyncProgressViews.
            cpProgressSync.setProgress(100);
            invalidateSyncProgressViews();
            invalidateSyncItemViews();
            tvSyncControlStatus.setText(getString(R.string.backup_send));

            // One or zero contacts take the singular word and any other positive total the plural:
            // 1 Contact, 0 Contact, 25 Contacts.
            if(mTotalContact>0){
                if(mTotalContact==1) {
                    tvTotalContact.setText(Integer.toString(mTotalContact) + " Contact");
                }
                else
                {
                    tvTotalContact.setText(Integer.toString(mTotalContact) + " Contacts");
                }
            }
            else  if(mTotalContact==0) {
                tvTotalContact.setText(Integer.toString(mTotalContact) + " Contact");
            }


            // The success dialog offers Share, which runs shareFile, and a cancel button with no
            // listener.
            LQDialogBuilder lqDialogBuilder = new LQDialogBuilder(getActivity());
            lqDialogBuilder.setMessage(getActivity().getResources().getString(R.string.backup_sync_successfully))
                    .setOkButton(getActivity().getResources().getString(R.string.Share), new OnOkListener() {
                        @Override
                        public void onOk() {
                            shareFile();
                        }
                    }).setCloseButton(getActivity().getResources().getString(R.string.cancel_upper), null);
            LQAlertDialog dialog = new LQAlertDialog(lqDialogBuilder);
            dialog.showDialog();
            String fbId = DataPreferent.getFBNativeId(mContext);
            // The loaded ad is shown only when the stored show flag equals 1 and the stored id is
            // non-empty.
            if (DataPreferent.getFBShow(mContext) == 1) {
                if (!fbId.equals("")) {
                    duddleAd.showCount(3);
                }
            }

        }

        /**
         * Clears the per-run buffers and the fragment's shared counters, so a new run starts its
         * totals and lastProgress at zero.
         */
        public void resetValues() {
            callListByteArr = null;
            msgListByteArr = null;
            contactListByteArr = null;
            byteBufSize = 0;
            hashedStr = null;
            curProgress = 0;
            mSyncedCallHistory = mSyncedSms = mSyncedContact = mTotalCallLog = mTotalMsg = mTotalContact = 0;
            lastProgress = 0;
        }
    }
}
