package com.ixlelor.device_fingerprint;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the pay SDK's device fingerprint collector: its server can't be had, so nothing is
 * collected or sent.
 */
public class FingerprintCollector {

    private FingerprintCollector() {
    }

    public static void collect(Context context) {
        Log.d("FingerprintCollector", "device fingerprint not collected (no server)");
    }
}
