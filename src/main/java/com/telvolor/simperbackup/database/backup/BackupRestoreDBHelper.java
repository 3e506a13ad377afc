/*
 * Keeps a per-user log of restore runs in the SQLite table "retore", each row holding SMS, contact
 * and call-history counts plus a date. Callers normally take the shared instance from getInstance.
 * Every read and write first calls openDB() from the base helper and does nothing when it returns
 * false. Every query and delete is filtered by getUserId(), so rows written under one user id are
 * not seen under another. onCreateDB builds the table on first open, and getAllRestores turns the
 * rows back into RestoreInfo objects.
 */
package com.telvolor.simperbackup.database.backup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvolor.simperbackup.backup.models.RestoreInfo;
import com.telvolor.simperbackup.database.BaseSQLiteOpenHelper;

import java.util.ArrayList;

public class BackupRestoreDBHelper extends BaseSQLiteOpenHelper {
    private static final int DB_VERSION = 1;

    private static final String TAG = BackupRestoreDBHelper.class.getSimpleName();

    private static final String DB_NAME = "sync.sqlite";

    private static final String TBL_RESTORE = "retore";

    /**
     * SQLite fills _id through AUTOINCREMENT, so inserts never supply it; date is stored as an
     * INTEGER and compared exactly in isExisted.
     */
    private static final String CREATE_TBL_RESTORE = "CREATE TABLE IF NOT EXISTS " + TBL_RESTORE + " ( " + "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "userId TEXT, " + "smsCount INTEGER, " + "contactCount INTEGER, " + "callHistoryCount INTEGER, " + "date INTEGER" + ") ";

    private static final String TBL_RESTORE_COL_ID = "_id"; //Integer

    private static final String TBL_RESTORE_COL_USER_ID = "userId"; //String

    private static final String TBL_RESTORE_COL_SMS_COUNT = "smsCount";//  Integer

    private static final String TBL_RESTORE_COL_CONTACT_COUNT = "contactCount";//  Integer

    private static final String TBL_RESTORE_COL_CALL_HISTORY_COUNT = "callHistoryCount";// Integer

    private static final String TBL_RESTORE_COL_DATE = "date";//  Long

    /**
     * Created lazily by getInstance with the first Context it is handed; later calls return the
     * same object whatever Context they pass.
     */
    private static BackupRestoreDBHelper instance;

    public BackupRestoreDBHelper(Context context) {
        super(context, DB_NAME, DB_VERSION);
    }

    public static BackupRestoreDBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BackupRestoreDBHelper.class) {
                if (instance == null) {
                    instance = new BackupRestoreDBHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreateDB(SQLiteDatabase db) {
        db.execSQL(CREATE_TBL_RESTORE);
    }

    @Override
    public void onUpdateDB(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the new row id, or -1 when openDB() fails or SQLiteDatabase.insert reports an error.
     * The user id comes from getUserId(), not from restoreInfo.
     */
    public long insertRestoreItem(RestoreInfo restoreInfo) {
        long result = -1;
        if (openDB()) {
            ContentValues values = new ContentValues();
            values.put(TBL_RESTORE_COL_USER_ID, getUserId());
            values.put(TBL_RESTORE_COL_SMS_COUNT, restoreInfo.getSmsCount());
            values.put(TBL_RESTORE_COL_CONTACT_COUNT, restoreInfo.getContactCount());
            values.put(TBL_RESTORE_COL_CALL_HISTORY_COUNT, restoreInfo.getCallHistoryCount());
            values.put(TBL_RESTORE_COL_DATE, restoreInfo.getDate());
            result = db.insert(TBL_RESTORE, null, values);
        }
        return result;
    }

    /**
     * Matches both _id and the current user id, so an id that belongs to another user deletes
     * nothing and returns false. Since _id is the primary key, at most one row is removed.
     */
    public boolean deleteRestoreItem(long id) {
        boolean delete = false;
        if (openDB()) {
            int rowDel = db.delete(TBL_RESTORE, String.format("%s = ? AND %s = ?", TBL_RESTORE_COL_ID, TBL_RESTORE_COL_USER_ID), new String[]{String.valueOf(id), getUserId()});
            if (rowDel > 0) {
                delete = true;
            }
        }
        return delete;
    }

    /**
     * True when the current user already has a row with exactly this date value; false when none
     * match or openDB() fails.
     */
    public boolean isExisted(long date) {
        if (openDB()) {
            Cursor cursor = db.query(TBL_RESTORE, null, String.format("%s = ? AND %s = ?", TBL_RESTORE_COL_USER_ID, TBL_RESTORE_COL_DATE), new String[]{getUserId(), date + ""}, null, null, String.format("%s DESC", TBL_RESTORE_COL_DATE));
            try {
                if (cursor.getCount() > 0) {
                    return true;
                }
            } finally {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Rows come newest first by date, and the userId column is not read back. Returns an empty
     * list when openDB() fails or the user has no rows.
     */
    public ArrayList<RestoreInfo> getAllRestores() {
        ArrayList<RestoreInfo> infos = new ArrayList<>();
        if (openDB()) {
            Cursor cursor = db.query(TBL_RESTORE, null, String.format("%s = ?", TBL_RESTORE_COL_USER_ID), new String[]{getUserId()}, null, null, String.format("%s DESC", TBL_RESTORE_COL_DATE));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex(TBL_RESTORE_COL_ID));
                    int smsCount = cursor.getInt(cursor.getColumnIndex(TBL_RESTORE_COL_SMS_COUNT));
                    int contactCount = cursor.getInt(cursor.getColumnIndex(TBL_RESTORE_COL_CONTACT_COUNT));
                    int callHistoryCount = cursor.getInt(cursor.getColumnIndex(TBL_RESTORE_COL_CALL_HISTORY_COUNT));
                    long date = cursor.getLong(cursor.getColumnIndex(TBL_RESTORE_COL_DATE));
                    // RestoreInfo takes id and date before the three counts, which differs from
                    // the column order.
                    RestoreInfo restoreInfo = new RestoreInfo(id, date, smsCount, contactCount, callHistoryCount);
                    infos.add(restoreInfo);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return infos;
    }

}
