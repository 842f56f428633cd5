package com.ixlelor.tools;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/** Stand-in for the pay SDK's status bar helper: switches dark or light status bar icons. */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * @param isDark true for dark icons on a light bar (API 23 and up)
     */
    public static void setStatusBarStyle(Activity activity, boolean isDark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
