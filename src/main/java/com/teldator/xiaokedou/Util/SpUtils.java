/*
 * Thin wrappers over Android SharedPreferences. Each call opens the private preferences file named
 * by path and then reads one key, writes one key or clears the file. Writes go through commit,
 * which saves synchronously on the calling thread, and the boolean result it returns is ignored.
 */
package com.teldator.xiaokedou.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SpUtils {

	/**
	 * The Integer and Boolean overloads unbox their value, so passing null throws
	 * NullPointerException.
	 */
	public static void savePersistence(Context context, String path, String keyName, Integer value) {
		SharedPreferences settings = context.getSharedPreferences(path, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(keyName, value);
		editor.commit();
	}

	public static void savePersistence(Context context, String path, String keyName, String value) {
		SharedPreferences settings = context.getSharedPreferences(path, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(keyName, value);
		editor.commit();
	}

	public static void savePersistence(Context context, String path, String keyName, Boolean value) {
		SharedPreferences settings = context.getSharedPreferences(path, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(keyName, value);
		editor.commit();
	}

	public static String getPersistenceString(Context context, String path, String keyName) {
		SharedPreferences settings = context.getSharedPreferences(path, Context.MODE_PRIVATE);
		// Logs the current process id on every string read.
		int pid = android.os.Process.myPid();
		Log.d("Activity", pid+"sp");
		// A missing key yields the string 11, not null or an empty string.
		return settings.getString(keyName,"11");
	}

	public static Boolean getPersistenceBoolean(Context context, String path, String keyName) {
		SharedPreferences settings = context.getSharedPreferences(path, Context.MODE_PRIVATE);
		// Missing keys read as false here and as 0 in getPersistenceInteger.
		return settings.getBoolean(keyName,false);
	}

	public static Integer getPersistenceInteger(Context context, String path, String keyName) {
		SharedPreferences settings = context.getSharedPreferences(path, Context.MODE_PRIVATE);
		return settings.getInt(keyName, 0);
	}

	public static void clearSp(Context context, String path) {
		SharedPreferences settings = context.getSharedPreferences(path, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Removes every key in the named file, not only the keys written through this class.
		editor.clear();
		editor.commit();
	}


}
