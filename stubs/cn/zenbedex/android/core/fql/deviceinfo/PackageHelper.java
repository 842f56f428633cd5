package cn.zenbedex.android.core.fql.deviceinfo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Stand-in for the device-profile collector's package lookup: the package, or null when it isn't installed. */
public class PackageHelper {
    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0);
        } catch (Exception notInstalled) {
            return null;
        }
    }
}
