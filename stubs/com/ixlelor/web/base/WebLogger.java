package com.ixlelor.web.base;

import android.util.Log;

import com.ixlelor.report.ErrorReporter;

/** Stand-in for the pay SDK's web event logger: events go to the Android log, errors to ErrorReporter. */
public class WebLogger {
    private static final String TAG = "WebLogger";

    private WebLogger() {
    }

    public static void logEvent(String category, String event) {
        Log.i(TAG, category + ": " + event);
    }

    public static void logException(int code, Throwable e, int level) {
        ErrorReporter.getInstance().reportException(code, e, level);
    }

    public static void report(int code, Throwable e, int level) {
        ErrorReporter.getInstance().report(code, e, level);
    }
}
