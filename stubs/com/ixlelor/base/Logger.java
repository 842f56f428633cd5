package com.ixlelor.base;

import android.util.Log;

/** Stand-in for the pay SDK's logger: writes to the Android log. */
public class Logger {

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
