/*
 * Stand-in for the usage statistics service, which no package registry serves: it keeps the
 * app key and logs each screen's resume and pause instead of reporting them.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";
    private static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getPackageName() + " key " + appKey);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getPackageName() + " key " + appKey);
    }

}
