package cn.zenbedex.android.core.fql.util;

import android.content.pm.PackageManager;

import java.net.NetworkInterface;
import java.util.Collections;

/** Stand-in for the device-profile collector's VPN check: is a tunnel interface up. */
public class VpnChecker {
    public static boolean check(PackageManager packageManager) {
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (network.isUp() && (network.getName().startsWith("tun") || network.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
