/*
 * Lists the vCard files in the app's private Backup directory and lets the user open one for
 * import or select several for deletion. getRestoreList scans DIR, sorts the files by the date in
 * their names and builds one RestoreInfo per file. Those results are copied into mRestoreList, the
 * same list object the RestoreAdapter shows, so every reload clears it, refills it and calls
 * notifyDataSetChanged. Reloads run in onResume, on swipe, in refreshContent, and from
 * onCreateOptionsMenu when the list is empty. A long press enters the adapter's delete mode, and
 * MainActivity is told about mode changes and the selected count. A Handler made on the UI thread
 * carries load and delete results back to the main thread.
 */
package com.telvolor.simperbackup.backup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvolor.simperbackup.MainActivity;
import com.telvolor.simperbackup.R;
import com.telvolor.simperbackup.backup.adapter.RestoreAdapter;
import com.telvolor.simperbackup.backup.models.RestoreInfo;
import com.telvolor.simperbackup.constants.ConnectType;
import com.telvolor.simperbackup.constants.Constants;
import com.telvolor.simperbackup.constants.Key;
import com.telvolor.simperbackup.constants.Prefs;
import com.telvolor.simperbackup.listeners.OnChangedDelModeListener;
import com.telvolor.simperbackup.listeners.OnItemCheckedChanged;
import com.telvolor.simperbackup.utils.FontUtils;
import com.telvolor.simperbackup.utils.Utils;
import com.telvolor.simperbackup.views.LQAlertDialog;
import com.telvolor.simperbackup.views.LQDialogBuilder;
import com.telvolor.simperbackup.views.OnOkListener;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * A fragment listing the backup files, from which the user can restore or delete them.
 */
public class RestoreFragment extends Fragment implements OnChangedDelModeListener, OnItemCheckedChanged, ActionMode.Callback {

    private static final String TAG = "RestoreFragment";
    private MainActivity mActivity;
    private View mRootView;
    private Context mContext;
    /**
     * Static and reassigned in every onCreateView to the app data directory plus "/Backup/";
     * getRestoreList reads it, so no reload may run before the first onCreateView.
     */
    public static File DIR;

    /**
     * Created lazily and emptied on every getRestoreList call.
     */
    private Map<Date, Vector<File>> data;
    private Vector<Date> dates;

    private RestoreAdapter mAdapter;
    private List<RestoreInfo> mRestoreList = new ArrayList<>();

    private int countSelected = 0;

    /**
     * Built in onCreateView on the main thread, so messages sent from worker threads are handled
     * on the main thread.
     */
    private Handler mHandler = null;

    SwipeRefreshLayout refreshLayout;
    ListView lvRestore;
    TextView tvNotification;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_restore, null);
        ButterKnife.bind(this, mRootView);
        setHasOptionsMenu(true);
        // dataDir is the app's private data directory, so the backups are not readable by other
        // apps except through the FileProvider grant in openBackup.
        String appDirPath = mContext.getApplicationInfo().dataDir;
        String dirName = appDirPath + "/Backup/";
        DIR = new File(dirName);

        refreshLayout = mRootView.findViewById(R.id.frag_restore_refresh);
        lvRestore = mRootView.findViewById(R.id.frag_restore_lv);
        tvNotification = mRootView.findViewById(R.id.tv_notification);
        // initUIs registers listeners on refreshLayout and lvRestore, so it must run after these
        // lookups.
        initUIs();

        FontUtils.overrideFonts(getActivity(), mRootView);
        // The cast throws ClassCastException if the host is not a MainActivity; onDelModeChanged
        // and onItemCheckedChanged depend on it.
        mActivity = (MainActivity) getActivity();
        // The adapter wraps mRestoreList itself, so the view only updates through in-place changes
        // to that list plus notifyDataSetChanged; assigning a new list to the field would detach
        // it from the adapter.
        mAdapter = new RestoreAdapter(mContext, mRestoreList);
        mAdapter.setOnChangedDelModeListener(this);
        mAdapter.setOnItemCheckedChanged(this);
        lvRestore.setAdapter(mAdapter);

        // arg2 selects the work (BACKUP_INFO: restore list loaded, BACKUP_DELETE: records deleted), arg1 is the result (FAIL_CODE or SUCCESS_CODE)
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.arg2 == ConnectType.BACKUP_INFO) {
                    switch (msg.arg1) {
                        case Constants.FAIL_CODE:
                            Toast.makeText(mContext, getString(R.string.restore_error), Toast.LENGTH_LONG).show();
                            break;
                        case Constants.SUCCESS_CODE:
                            // On a successful load the list is re-read from disk with
                            // getRestoreList; nothing is taken from the message payload.
                            if (mAdapter != null) {
                                List<RestoreInfo> restoreInfos = getRestoreList();
                                // Clear-then-add keeps the same list instance the adapter holds.
                                mRestoreList.clear();
                                for (RestoreInfo restoreInfo : restoreInfos) {
                                    mRestoreList.add(restoreInfo);
                                }

                                mAdapter.notifyDataSetChanged();
                                invalidateListView();
                                Log.d("Test", "Test -------- HANDLER RESTORE LIST DOWNLOADED");
                            }
                            break;
                        default:
                            break;
                    }
                } else if (msg.arg2 == ConnectType.BACKUP_DELETE) {
                    switch (msg.arg1) {
                        case Constants.FAIL_CODE:
                            Toast.makeText(mContext, getString(R.string.restore_error), Toast.LENGTH_LONG).show();
                            break;
                        case Constants.SUCCESS_CODE:
                            // After a successful delete this only leaves delete mode and redraws;
                            // the rows themselves are reloaded by refreshContent.
                            mAdapter.setDelMode(false);
                            mAdapter.notifyDataSetChanged();
                            invalidateListView();
                            Log.d("Test", "Test -------- HANDLER DELETED");
                            break;
                        default:
                            break;
                    }
                }

                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
        return mRootView;
    }


    /**
     * Takes the text between the last "_contact_" and the first ".vcf" in the full path and parses
     * it with Utils.FILE_DATE_FORMAT; for ".../Backup_25_contact_X.vcf" the text parsed is "X".
     * Any exception, such as no ".vcf" in the path or text that does not match the format, yields
     * 0.
     */
    private static long getFileDate(File file) {
        long dateInMilliSeconds = 0;
        try {
            String dateStr = file.toString();
            dateStr = dateStr.substring(dateStr.lastIndexOf("_contact_") + 9, dateStr.indexOf(".vcf"));
            dateInMilliSeconds = new SimpleDateFormat(Utils.FILE_DATE_FORMAT).parse(dateStr).getTime();
        } catch (Exception e) {
        }
        return dateInMilliSeconds;
    }

    /**
     * Returns a new list each call; callers copy it into mRestoreList. It does no work off the
     * main thread, and every caller in this class runs it on the UI thread.
     */
    private List<RestoreInfo> getRestoreList() {
        // Set up the data pool
        List<RestoreInfo> list = new ArrayList<RestoreInfo>();
        if (dates == null)
            dates = new Vector<Date>();
        else
            dates.clear();

        if (data == null)
            data = new HashMap<Date, Vector<File>>();
        else
            data.clear();
        
        // listFiles returns null when DIR is missing or is not a directory, which gives an empty
        // list. No name filter is passed, so every entry in DIR becomes a row.
        File[] files = DIR.listFiles();

        if (files != null && files.length > 0) {
            // Ascending by the date in the name, oldest first; files whose name date cannot be
            // parsed get 0 and sort to the front.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File object1, File object2) {
                    return Long.compare(getFileDate(object1), getFileDate(object2));
                }
            });
            for (File file : files) {
                // the contact count sits between "Backup_" and "_contact" in the file name
                String countStr = "";
                int countContact = 0;
                String name = file.getName();
                // For "Backup_25_contact_X.vcf", pos = 0 and endPos = 9, so substring(7, 9) gives
                // "25". If "Backup_" is absent, or the first "_contact" is not after it, the count
                // stays 0.
                int pos = name.indexOf("Backup_");
                if (pos >= 0) {
                    int endPos = name.indexOf("_contact");
                    if (endPos > pos)
                        countStr = name.substring(pos + 7, endPos);
                }
                // Integer.parseInt throws NumberFormatException for non-digit text, such as
                // "Backup_ab_contact", and that exception leaves getRestoreList.
                if (countStr.length() > 0)
                    countContact = Integer.parseInt(countStr);

                // The row's date is the file's modification time, not the date parsed from its
                // name, so the sort order and the shown dates come from different sources.
                RestoreInfo restoreInfo = new RestoreInfo(file.lastModified(), 0, countContact, 0, file.getPath());
                list.add(restoreInfo);

            }
        }


        return list;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The first load runs only while the list is still empty; later menu rebuilds leave the
        // list alone.
        if (mRestoreList.isEmpty()) {
            final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The spinner is turned on before the load, and onPostExecute turns it off
                    // after refilling the list.
                    refreshLayout.setRefreshing(true);
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // No background work is done; the whole load happens in onPostExecute.
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // the list and its maps are rebuilt on the UI thread only, as onResume does
                    mRestoreList.clear();
                    List<RestoreInfo> restoreInfos = getRestoreList();
                    for (RestoreInfo restoreInfo : restoreInfos) {
                        mRestoreList.add(restoreInfo);
                    }
                    mAdapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    invalidateListView();
                }
            };
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Shows the empty-list notice exactly when mRestoreList has no rows; every path that changes
     * the list calls this afterwards.
     */
    private void invalidateListView() {
        if (mRestoreList.isEmpty()) {
            tvNotification.setVisibility(View.VISIBLE);
        } else {
            tvNotification.setVisibility(View.GONE);
        }
    }

    private void initUIs() {
        // SwipeRefreshLayout shows its own spinner on a swipe, and onPostExecute stops it once the
        // list is rebuilt.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AsyncTask<Void, Void, Void> loadRestoreListTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        mRestoreList.clear();
                        List<RestoreInfo> restoreInfos = getRestoreList();
                        for (RestoreInfo restoreInfo : restoreInfos) {
                            mRestoreList.add(restoreInfo);
                        }
                        mAdapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                        invalidateListView();
                    }
                };
                loadRestoreListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });

        lvRestore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final RestoreInfo item = (RestoreInfo) parent.getItemAtPosition(position);
                // Stores the row's date, which is the file's modification time, under
                // BACKUP_RESTORE_SELECTED_TIME on every tap, in either mode.
                Prefs.putValue(Key.BACKUP_RESTORE_SELECTED_TIME, item.getDate());


                CheckBox cb = view.findViewById(R.id.item_restore_cb_selection);
                boolean changedSelectStatus;
                // the backup stays in private storage; openBackup lends it through the FileProvider
                final File file = new File(item.getFilePath());
                // In delete mode a tap only flips the row's selection flag and its checkbox
                // directly, without redrawing the whole list.
                if (mAdapter.isDelMode()) {
                    changedSelectStatus = !item.isSelection();
                    item.setIsSelection(changedSelectStatus);
                    cb.setChecked(changedSelectStatus);

                } else {
                    // Outside delete mode nothing is restored until the user presses OK in a
                    // dialog showing the backup's time in the device locale.
                    SimpleDateFormat timeFormat = new SimpleDateFormat(Utils.DATE_TIME_FORMAT, Locale.getDefault());
                    Date date = new Date(item.getDate());
                    LQDialogBuilder lqDialogBuilder = new LQDialogBuilder(getActivity());
                    lqDialogBuilder.setMessage(mContext.getResources().getString(R.string.backup_restore_ontime, timeFormat.format(date)))
                            .setOkButton(getActivity().getResources().getString(R.string.restore), new OnOkListener() {
                                @Override
                                public void onOk() {
                                    openBackup(file);
                                }
                            })
                            .setCloseButton(getActivity().getResources().getString(R.string.cancel_upper), null);

                    new LQAlertDialog(lqDialogBuilder).showDialog();

                }
            }
        });

        lvRestore.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A long press enters delete mode only once, and the pressed row starts out
                // selected. Returning true consumes the long press, so onItemClick does not also
                // fire.
                if (!mAdapter.isDelMode()) {
                    mAdapter.setDelMode(true);
                    final RestoreInfo item = (RestoreInfo) adapterView.getItemAtPosition(position);
                    item.setIsSelection(true);

                    CheckBox cb = view.findViewById(R.id.item_restore_cb_selection);
                    cb.setChecked(true);

                    mAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    // Opens the vCard, preferring the system contacts importer when it is available. The viewer
    // gets read access to this one file only.
    private void openBackup(File savedVCard) {
        try {
            // If the platform has no mapping for "vcf" the type is null, and the intent is sent
            // without a MIME type.
            String vcfMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("vcf");
            Intent openVcfIntent = new Intent(Intent.ACTION_VIEW);
            // The authority is the package name plus ".fileprovider". getUriForFile throws
            // IllegalArgumentException if the file lies outside the provider's configured paths,
            // and the outer catch turns that into the error toast.
            openVcfIntent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", savedVCard), vcfMimeType);
            openVcfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Failures while looking for the contacts importer are ignored, and the intent is sent
            // without a fixed package.
            try {
                if (getActivity().getPackageManager() != null) {
                    List<ResolveInfo> resolveInfos = getActivity().getPackageManager().queryIntentActivities(openVcfIntent, 0);
                    if (resolveInfos != null) {
                        for (ResolveInfo resInfo : resolveInfos) {
                            ActivityInfo activityInfo = resInfo.activityInfo;
                            if (activityInfo != null) {
                                String packageName = activityInfo.packageName;
                                String className = activityInfo.name;
                                // Only an activity in package "com.android.contacts" whose class
                                // name contains "ImportVCardActivity" pins the intent to that
                                // package; the first match wins.
                                if (packageName != null && packageName.equals("com.android.contacts")
                                        && className != null && className.contains("ImportVCardActivity")) {
                                    openVcfIntent.setPackage(packageName);
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // startActivity throws ActivityNotFoundException when nothing can handle the intent;
            // the catch below then shows restore_error.
            startActivity(openVcfIntent);
        } catch (Exception e1) {
            Toast.makeText(mContext, getString(R.string.restore_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds nine rows for i = 1 to 9 with values i, i*10 and i*100, all stamped with the current
     * time; i = 3 gives 3, 30 and 300.
     */
    private List<RestoreInfo> getDataSample() {
        List<RestoreInfo> mData = new ArrayList<RestoreInfo>();

        for (int i = 1; i < 10; i++) {
            RestoreInfo restoreInfo = new RestoreInfo(System.currentTimeMillis(), i, i * 10, i * 100);
            mData.add(restoreInfo);
        }
        return mData;
    }

    @Override
    public void onDelModeChanged(boolean isDelMode) {
        // The host receives the inverse of isDelMode, so entering delete mode passes false to
        // showTabOrSelectionView.
        if (isDelMode) {
            mActivity.showTabOrSelectionView(false);
        } else {
            mActivity.showTabOrSelectionView(true);
        }
    }

    @Override
    public void onItemCheckedChanged(View view, boolean isChecked) {
        // Recounts every row instead of adjusting by isChecked, so the number can't drift; with
        // five rows of which two are selected, the host gets 2. This local shadows the field of
        // the same name.
        int countSelected = 0;
        for (int i = 0; i < mRestoreList.size(); i++) {
            RestoreInfo item = mRestoreList.get(i);
            if (item.isSelection()) {
                countSelected++;
            }
        }
        mActivity.setSelectionNumber(countSelected);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflates menu_call_sms_history into the action mode; returning true lets the mode start.
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_call_sms_history, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        // No action items are handled here, so false is returned for every click.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    /**
     * The list is emptied at once and refilled later by refreshContent's onPostExecute.
     */
    public void fragmentBecameVisible() {

        mRestoreList.clear();

        refreshContent();
    }

    /**
     * Returns false when it consumed the press by leaving delete mode, and true when the host
     * should handle Back itself. Leaving delete mode does not clear the rows' selection flags.
     */
    public boolean onFragBackPressed() {
        boolean result = false;
        if (mAdapter.isDelMode()) {
            mAdapter.setDelMode(false);
            mAdapter.notifyDataSetChanged();
        } else {
            result = true;
        }
        return result;
    }

    public void selectAll(boolean isCheck) {

        // Sets the flag on every row and redraws; the host's selected count is not recomputed
        // here.
        for (int i = 0; i < mRestoreList.size(); i++) {
            RestoreInfo item = mRestoreList.get(i);
            item.setIsSelection(isCheck);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads synchronously on the UI thread. setAdapter is then called again with the same
        // adapter, so the ListView binds its rows afresh.
        mRestoreList.clear();
        List<RestoreInfo> restoreInfos = getRestoreList();
        for (RestoreInfo restoreInfo : restoreInfos) {
            mRestoreList.add(restoreInfo);
        }
        lvRestore.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        invalidateListView();
    }

    public void refreshContent() {
        // Same reload pattern as the swipe handler: nothing runs in the background, and the list
        // is rebuilt and the spinner stopped in onPostExecute.
        AsyncTask<Void, Void, Void> loadRestoreListTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mRestoreList.clear();
                List<RestoreInfo> restoreInfos = getRestoreList();
                for (RestoreInfo restoreInfo : restoreInfos) {
                    mRestoreList.add(restoreInfo);
                }
                mAdapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                invalidateListView();
            }
        };
        loadRestoreListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void deleteSelectedItem() {
        // The selection is captured before the dialog opens, so the count in the message and the
        // files deleted are both fixed at this moment; with two rows selected the message is
        // formatted with 2.
        final ArrayList<RestoreInfo> selectedItems = new ArrayList<>();
        for (int i = 0; i < mRestoreList.size(); i++) {

            RestoreInfo item = mRestoreList.get(i);
            if (item.isSelection()) {
                selectedItems.add(item);
            }
        }
        LQDialogBuilder lqDialogBuilder = new LQDialogBuilder(mContext);
        lqDialogBuilder.setMessage(mContext.getResources().getString(R.string.backup_delete_selected_record, selectedItems.size()));
        lqDialogBuilder.setOkButton(mContext.getResources().getString(R.string.del_upper), new OnOkListener() {
            @Override
            public void onOk() {
                AsyncTask<Void, Void, Void> mTask = new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {

                        // File.delete returns false on failure and the result is ignored, so the
                        // handler always receives SUCCESS_CODE.
                        for (int j = 0; j < selectedItems.size(); j++) {
                            RestoreInfo restoreInfo = selectedItems.get(j);
                            File file = new File(restoreInfo.getFilePath());
                            if (file != null) {
                                file.delete();
                            }
                        }
                        Log.d("Test", "Test -------- HANDLER DELETED");
                        refreshContent();
                        // what = 0, arg1 = SUCCESS_CODE and arg2 = BACKUP_DELETE, which matches
                        // the handler reading arg2 as the kind of work and arg1 as the result.
                        mHandler.obtainMessage(0, Constants.SUCCESS_CODE, ConnectType.BACKUP_DELETE).sendToTarget();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        // Runs on the main thread after the deletions to update the empty-list
                        // notice.
                        invalidateListView();
                    }
                };
                mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        lqDialogBuilder.setCloseButton(mContext.getString(R.string.cancel_upper), null);
        LQAlertDialog dialog = new LQAlertDialog(lqDialogBuilder);
        dialog.show();
    }

    /**
     * Accepts names that end in ".vcf" and contain "Backup_" at an index above 0, so
     * "x_Backup_3.vcf" passes and "Backup_3.vcf" does not.
     */
    private static final class BackupFileNameFilter implements FilenameFilter {
        @Override
        public boolean accept(final File dir,
                              final String filename) {
            return filename.endsWith(".vcf") && filename.indexOf("Backup_") > 0;
        }
    }
}
