package cn.zenbedex.android.core.fql.util;

import android.content.Context;

/** Stand-in for the device-profile collector's hook check: is a hooking framework loaded in the app. */
public class HookChecker {
    public static boolean check(Context context, String ssid) {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (Throwable notLoaded) {
            return false;
        }
    }
}
