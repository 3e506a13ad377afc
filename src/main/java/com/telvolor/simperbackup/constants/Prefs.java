/*
 * Static wrapper over the app's default SharedPreferences that stores and reads int, long, float,
 * String and boolean values by key. A single static field holds the preferences; the putValue and
 * getValue overloads set it on first use from a given Context or from
 * MainApplication.getApplication(), but contain does not. Every write commits synchronously, and
 * getValue picks the stored type from the runtime type of its default.
 */
package com.telvolor.simperbackup.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.telvolor.simperbackup.MainApplication;

public class Prefs {
	/**
	 * Null until first initialized; calling contain before any InitPreference, putValue or
	 * getValue call throws NullPointerException.
	 */
	private static SharedPreferences preferences;
	public static void InitPreference(Context context)
	{
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	public static boolean contain(String key)
	{
		return preferences.contains(key);
	}
	private static void Put(String key, int value)
	{
		preferences.edit().putInt(key, value).commit();
	}
	
	/**
	 * SharedPreferences getters throw ClassCastException when the key holds another type, and
	 * getValue catches that exception.
	 */
	private static int Get(String key, int defaultValue)
	{
		return preferences.getInt(key, defaultValue);
	}
	
	private static void Put(String key, long value)
	{
		preferences.edit().putLong(key, value).commit();
	}
	
	private static long Get(String key, long defaultValue)
	{
		return preferences.getLong(key, defaultValue);
	}
	
	private static void Put(String key, String value)
	{
		preferences.edit().putString(key, value).commit();
	}
	
	private static String Get(String key, String defaultValue)
	{
		return preferences.getString(key, defaultValue);
	}
	
	private static void Put(String key, boolean value)
	{
		preferences.edit().putBoolean(key, value).commit();
	}
	
	private static boolean Get(String key, boolean defaultValue)
	{
		return preferences.getBoolean(key, defaultValue);
	}
	
	private static void Put(String key, float value)
	{
		preferences.edit().putFloat(key, value).commit();
	}
	
	private static float Get(String key, float defaultValue)
	{
		return preferences.getFloat(key, defaultValue);
	}
	
	public static void putValue(String key, Object value, Context context)
	{
		if(preferences == null) 
			InitPreference(context);
		
		// Types are tested in the order Float, Long, Integer, String, Boolean; anything else, null
		// included, writes nothing. Example: putValue(k, 5) boxes to Integer and stores an int,
		// which can be read back only with an Integer default.
		if (value instanceof Float) {
			preferences.edit().putFloat(key, (Float) value).commit();
        } else if (value instanceof Long) {
        	preferences.edit().putLong(key, (Long) value).commit();
        } else if (value instanceof Integer) {
        	preferences.edit().putInt(key, (Integer) value).commit();
        } else if (value instanceof String) {
        	preferences.edit().putString(key, (String) value).commit();
        }else if (value instanceof Boolean) {
        	preferences.edit().putBoolean(key, (Boolean) value).commit();
        } 
	}

	public static void putValue(String key, Object value)
	{
		// Same as the overload above, but it initializes from the application object instead of a
		// passed Context.
		if(preferences == null)
			InitPreference(MainApplication.getApplication());

		if (value instanceof Float) {
			preferences.edit().putFloat(key, (Float) value).commit();
		} else if (value instanceof Long) {
			preferences.edit().putLong(key, (Long) value).commit();
		} else if (value instanceof Integer) {
			preferences.edit().putInt(key, (Integer) value).commit();
		} else if (value instanceof String) {
			preferences.edit().putString(key, (String) value).commit();
		}else if (value instanceof Boolean) {
			preferences.edit().putBoolean(key, (Boolean) value).commit();
		}
	}
	@SuppressWarnings("unchecked")
	public static <T> T getValue(String key, @NonNull Object defaultValue, Context context)
	{
		if(preferences == null) 
			InitPreference(context);
		// Stays null if the default is none of the five types or if a cast fails.
		T ret = null;
		try
		{
			// Example: getValue(k, 0L) unboxes the default, calls the long Get and returns the
			// stored long, or 0L if the key is absent; if k holds an int, the exception is caught
			// and null comes back rather than 0L, so unboxing the result into a primitive throws.
			if(defaultValue instanceof String)
				ret = (T) (defaultValue.getClass().cast(Get(key, (String) defaultValue)));
			else if(defaultValue instanceof Long)
				ret = (T) (defaultValue.getClass().cast(Get(key, (Long) defaultValue)));
			else if(defaultValue instanceof Integer)
				ret = (T) (defaultValue.getClass().cast(Get(key, (Integer) defaultValue)));
			else if(defaultValue instanceof Float)
				ret = (T) (defaultValue.getClass().cast(Get(key, (Float) defaultValue)));
			else if(defaultValue instanceof Boolean)
				ret = (T) (defaultValue.getClass().cast(Get(key, (Boolean) defaultValue)));
		} catch (ClassCastException ex){}
		// T is unchecked, so a mismatched target type fails with ClassCastException at the call
		// site.
		return ret;
	}
	@SuppressWarnings("unchecked")
    public static <T> T getValue(String key, @NonNull Object defaultValue)
	{
		// Context-free twin of the method above, with identical type dispatch.
		if(preferences == null)
			InitPreference(MainApplication.getApplication());
		T ret = null;
		try
		{
			if(defaultValue instanceof String)
				ret = (T) (defaultValue.getClass().cast(Get(key, (String) defaultValue)));
			else if(defaultValue instanceof Long)
				ret = (T) (defaultValue.getClass().cast(Get(key, (Long) defaultValue)));
			else if(defaultValue instanceof Integer)
				ret = (T) (defaultValue.getClass().cast(Get(key, (Integer) defaultValue)));
			else if(defaultValue instanceof Float)
				ret = (T) (defaultValue.getClass().cast(Get(key, (Float) defaultValue)));
			else if(defaultValue instanceof Boolean)
				ret = (T) (defaultValue.getClass().cast(Get(key, (Boolean) defaultValue)));
		} catch (ClassCastException ex){}
		return ret;
	}
}
