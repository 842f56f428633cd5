package com.ixlelor.risk_manage;

import android.util.Log;

/** Stand-in for the pay SDK's risk logger: writes to the Android log. */
public class RiskLogger {
    private static final String TAG = "RiskLogger";

    private RiskLogger() {
    }

    public static void logException(Throwable e) {
        Log.w(TAG, "risk data error", e);
    }
}
