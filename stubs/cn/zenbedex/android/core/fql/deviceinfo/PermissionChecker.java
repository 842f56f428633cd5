package cn.zenbedex.android.core.fql.deviceinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileReader;

/** Stand-in for the device-profile collector's checks of the app and of installed packages. */
public class PermissionChecker {
    // Timing logs are allowed only in a debuggable build of the app.
    public static boolean isAllowed(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static PackageInfo findPackage(PackageManager packageManager, String packageName) {
        return PackageHelper.getPackageInfo(packageManager, packageName);
    }

    // The Wi-Fi interface's hardware address as the kernel gives it.
    public static String getFallbackMac() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
            String mac = reader.readLine();
            reader.close();
            return mac == null ? "" : mac.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
