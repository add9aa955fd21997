/*
 * Reads and writes string, boolean and long values in the app's default SharedPreferences, the one
 * store every method here shares. Setters do nothing when an argument is null, and getters then
 * return a fixed empty string or false rather than the caller's default. The open count lives
 * under one fixed key, so updateOpenTimes reads it through getOpenTimes before writing back the
 * incremented value.
 */
package com.welsazo.fa.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences-存储在本地，XML文件
 */
public class SharedPreferencesUtil {

    public static void setSharedPreferences(Context ctx, String key, String value) {
        if (ctx == null || key == null || value == null) {
            return;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit writes synchronously, so a read right after this call sees the new value; its
        // success flag is ignored.
        editor.commit();
    }

    public static String getSharedPreferencesValue(Context ctx, String key, String defValue) {
        String result = "";
        if (ctx == null || key == null || defValue == null) {
            // Returns an empty string here, not defValue, when any argument is null.
            return result;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        result = sp.getString(key, defValue);

        return result;
    }

    public static void setSharedPreferences(Context ctx, String key, boolean value) {
        if (ctx == null || key == null) {
            return;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getSharedPreferencesValue(Context ctx, String key, boolean defValue) {
        boolean result = false;
        if (ctx == null || key == null) {
            return result;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        result = sp.getBoolean(key, defValue);

        return result;
    }

    public static void updateOpenTimes(Context act) {
        long openTimes = getOpenTimes(act);
        // A missing key reads as 0, so the first call stores 1.
        ++openTimes;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(act);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong("opentimes", openTimes);

        edit.commit();
    }

    public static long getOpenTimes(Context act) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(act);
        long openTimes = sp.getLong("opentimes", 0);
        return openTimes;
    }

}
