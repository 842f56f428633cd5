package cn.zenbedex.android.shell.fql.utils;

import android.util.Log;

/** Stand-in for the device-profile collector's log helper. */
public class LogUtil {
    private static final String TAG = "FMAgent";

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void err(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
