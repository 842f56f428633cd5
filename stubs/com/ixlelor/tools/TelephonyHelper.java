package com.ixlelor.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.UUID;

/** Stand-in for the pay SDK's telephony helper: the phone service and a stored fallback id. */
public class TelephonyHelper {
    private static final String PREFS_NAME = "ixlelor_device";
    private static final String KEY_FALLBACK_ID = "fallback_device_id";

    private TelephonyHelper() {
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * A random id made on first use and kept in preferences, so it stays the same for this
     * install.
     */
    public static synchronized String getFallbackDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_FALLBACK_ID, "");
        if (id.length() == 0) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_FALLBACK_ID, id).apply();
        }
        return id;
    }
}
