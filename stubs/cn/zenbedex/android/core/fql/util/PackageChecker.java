package cn.zenbedex.android.core.fql.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Stand-in for the device-profile collector's package list: the installed apps that are not the system's. */
public class PackageChecker {
    private static final PackageChecker instance = new PackageChecker();

    public static PackageChecker getInstance() {
        return instance;
    }

    public String collect(PackageManager packageManager) {
        StringBuilder packages = new StringBuilder();
        for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.append(packages.length() == 0 ? "" : ",").append(app.packageName);
            }
        }
        return packages.toString();
    }
}
