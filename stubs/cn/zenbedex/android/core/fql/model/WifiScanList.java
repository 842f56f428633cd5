package cn.zenbedex.android.core.fql.model;

import org.json.JSONArray;

/** Stand-in for the device-profile collector's list of nearby Wi-Fi networks. */
public class WifiScanList {
    private final JSONArray networks = new JSONArray();

    public void add(String bssid, String ssid, int level) {
        networks.put(bssid + "," + ssid + "," + level);
    }

    @Override
    public String toString() {
        return networks.toString();
    }
}
