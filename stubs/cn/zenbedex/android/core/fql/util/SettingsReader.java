package cn.zenbedex.android.core.fql.util;

/** Stand-in for the device-profile collector's check of a network name that an emulator makes up. */
public class SettingsReader {
    public static boolean isMockSsid(String ssid) {
        return ssid != null && ssid.replace("\"", "").equals("AndroidWifi");
    }
}
