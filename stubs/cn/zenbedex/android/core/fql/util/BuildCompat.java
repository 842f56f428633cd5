package cn.zenbedex.android.core.fql.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Stand-in for the device-profile collector's checks of the system version and the app's permissions. */
public class BuildCompat {
    // True when every one of the permissions is granted.
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSdkAtLeast(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static boolean isSdkBelow(int version) {
        return Build.VERSION.SDK_INT < version;
    }
}
