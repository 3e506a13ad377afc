package com.telvolor.simperbackup.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseSQLiteOpenHelper extends SQLiteOpenHelper {
	// Protected values
	protected static String userId;
	protected SQLiteDatabase db;
	protected Context context;
	// Protected types
	protected final static String		USER_ID					= "userId";
	
	private final static String TAG   = "BaseSQLiteOpenHelper";

	public BaseSQLiteOpenHelper(Context context, String name, int version) {
		// A null factory selects the default cursor. Nothing is opened until getWritableDatabase
		// runs.
		super(context, name, null, version);		
		
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		onCreateDB(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onUpdateDB(db, oldVersion, newVersion);
	}
	/**
	 * Open database connection
	 * @return True is success, otherwise false.
	 */
	public boolean openDB(){
		boolean ret = false;
		try{
			// Reuses an open connection and reopens only if it was never opened or has been
			// closed. The create and upgrade hooks run inside this call.
			if((db == null) || (!db.isOpen()))
				db = getWritableDatabase();
			ret = db.isOpen();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return ret;
	}
	
	public static void setUserId(String UserId)
	{
		userId = UserId;
	}
	
	public static String getUserId()
	{
		return userId;
	}
	/**
	 * Get active context
	 * @return
	 */
	public Context getContext()
	{
		return context;
	}
	
	/** 
	 * Get active database
	 * @return
	 */
	public SQLiteDatabase getDb()
	{
		return db;
	}
	
	/**
	 * Create tables
	 * @param db
	 */
	public abstract void onCreateDB(SQLiteDatabase db);
	
	/**
	 * Update data
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	public abstract void onUpdateDB(SQLiteDatabase db, int oldVersion, int newVersion);
	
}
