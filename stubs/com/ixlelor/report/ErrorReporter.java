package com.ixlelor.report;

import android.util.Log;

/**
 * Stand-in for the pay SDK's error reporter: the report server can't be reached here, so reports
 * are written to the Android log, tagged with the current uid.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private volatile String uid = "";

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void setUid(String uid) {
        this.uid = uid == null ? "" : uid;
    }

    public String getUid() {
        return uid;
    }

    public void report(int code, Throwable e, int level) {
        Log.w(TAG, "[" + code + "][uid=" + uid + "][level=" + level + "]", e);
    }

    /**
     * @param immediately whether the real reporter would send at once; ignored here
     */
    public void report(int code, String detail, int level, boolean immediately) {
        Log.w(TAG, "[" + code + "][uid=" + uid + "][level=" + level + "] " + detail);
    }

    public void reportException(int code, Throwable e, int level) {
        report(code, e, level);
    }

    public void reportMessage(int code, String message, int level) {
        report(code, message, level, false);
    }
}
