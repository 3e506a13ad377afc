package com.telvolor.simperbackup.utils;

public class Utils {
 public static final String SPLIT_TOKEN = ",";
    public static final String DATE_FORMAT = "dd/MM/yyyy";
    public static final String TIME_FORMAT = "HH:mm";
    /**
     * Time comes first, then two spaces, then the date: "HH:mm  dd/MM/yyyy".
     */
    public static final String DATE_TIME_FORMAT = TIME_FORMAT +"  "+ DATE_FORMAT;
    /**
     * The backup file names' date, written by SyncTask and read back by the restore list.
     */
    public static final String FILE_DATE_FORMAT = "HH_mm_dd-MM-yyyy";


}
