/*
 * String keys for stored or passed values: user id, which data kinds to back up, the auto-backup
 * schedule, last sync, restore details, and scan and protection settings. Lookups match on the
 * string, so editing one leaves values saved under the old string unreachable.
 */
package com.telvolor.simperbackup.constants;

public class Key {
	public static final String USER_ID = "USER_ID";
	/**
	 * One flag key per data kind for a manual backup: contacts, SMS and call history.
	 */
	public static final String BACKUP_CONTACT_SELECTED = "BackupActivity.BACKUP_CONTACT_SELECTED";
	public static final String BACKUP_SMS_SELECTED = "BackupActivity.BACKUP_SMS_SELECTED";
	public static final String BACKUP_CALL_HISTORY_SELECTED = "BackupActivity.BACKUP_CALL_HISTORY_SELECTED";

	/**
	 * Schedule keys: an on flag, a day of week and an hour, plus three per-kind flags kept
	 * separate from the manual ones above.
	 */
	public static final String BACKUP_IS_AUTO_SCHEDULE_ON = "BackupActivity.BACKUP_IS_AUTO_SCHEDULE_ON";
	public static final String BACKUP_AUTO_SCHEDULE_DAY_OF_WEEK = "BackupActivity.BACKUP_AUTO_SCHEDULE_DAY_OF_WEEK";
	public static final String BACKUP_AUTO_SCHEDULE_HOUR = "BackupActivity.BACKUP_AUTO_SCHEDULE_HOUR";
	public static final String BACKUP_AUTO_SCHEDULE_CONTACT_SELECTED = "BackupActivity.BACKUP_AUTO_SCHEDULE_CONTACT_SELECTED";
	public static final String BACKUP_AUTO_SCHEDULE_SMS_SELECTED = "BackupActivity.BACKUP_AUTO_SCHEDULE_SMS_SELECTED";
	public static final String BACKUP_AUTO_SCHEDULE_CALL_HISTORY_SELECTED = "BackupActivity.BACKUP_AUTO_SCHEDULE_CALL_HISTORY_SELECTED";

	public static final String BACKUP_LAST_SYNC = "BackupActivity.BACKUP_LAST_SYNC";
	public static final String BACKUP_RESTORE_DATE = "BackupRestore.DATE";
	public static final String BACKUP_RESTORE_CONTACT_COUNT = "BackupRestore.CONTACT_COUNT";
	public static final String BACKUP_RESTORE_MSG_COUNT = "BackupRestore.MSG_COUNT";
	public static final String BACKUP_RESTORE_CALL_COUNT = "BackupRestore.CALL_COUNT";
	public static final String BACKUP_RESTORE_TYPE = "BackupRestore.TYPE";
	public static final String BACKUP_RESTORE_SELECTED_TIME = "BackupRestore.SELECTED_TIME";
	/**
	 * The string here is DATAFILE, with no underscore, so it does not mirror the field name.
	 */
	public static final String BACKUP_RESTORE_DATA_FILE = "BackupRestore.DATAFILE";



	/**
	 * These keys and the scan keys below carry no dotted prefix.
	 */
	public static final String SETTING_IS_AUTO_PROTECT = "SETTING_IS_AUTO_PROTECT";
	public static final String SETTING_IS_AUTO_UPDATE_VIRUS = "SETTING_IS_AUTO_UPDATE_VIRUS";
	public static final String SETTING_IS_UPDATE_VIRUS_OVER_WIFI = "SETTING_IS_UPDATE_VIRUS_OVER_WIFI";

	public static final String SCAN_THREAD_RUNNING_STATUS = "SCAN_THREAD_RUNNING_STATUS";
	public static final String SCAN_SERVICE_STARTED = "SCAN_SERVICE_STARTED";
}
