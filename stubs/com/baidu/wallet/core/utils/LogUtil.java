package com.baidu.wallet.core.utils;

import android.util.Log;

/** Stand-in for the wallet SDK's log helper: writes to the Android log under the wallet tag. */
public final class LogUtil {
    private static final String TAG = "BaiduWallet";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logd(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
