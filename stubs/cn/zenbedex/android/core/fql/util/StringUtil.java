package cn.zenbedex.android.core.fql.util;

/** Stand-in for the device-profile collector's text helpers. */
public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    // An IPv4 address held low byte first, as Wi-Fi gives it.
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }
}
