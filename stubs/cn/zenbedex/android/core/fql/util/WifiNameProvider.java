package cn.zenbedex.android.core.fql.util;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Stand-in for the device-profile collector's reader of the connected Wi-Fi network's name. */
public class WifiNameProvider {
    private static final WifiNameProvider instance = new WifiNameProvider();

    public static WifiNameProvider getInstance() {
        return instance;
    }

    public String read(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getSSID();
        } catch (Exception e) {
            return "";
        }
    }
}
