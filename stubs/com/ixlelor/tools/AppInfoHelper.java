package com.ixlelor.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** Stand-in for the pay SDK's app info helper. */
public class AppInfoHelper {

    private AppInfoHelper() {
    }

    /**
     * The app's label, or "" when it cannot be read.
     */
    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label != null ? label.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
