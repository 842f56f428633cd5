package cn.zenbedex.android.core.fql.device;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;

import cn.zenbedex.android.core.fql.util.HookChecker;
import cn.zenbedex.android.core.fql.util.PropertyHelper;
import cn.zenbedex.android.core.fql.util.WifiNameProvider;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/** Stand-in for the rest of the device-profile collector's readers; each reads its value through Android's APIs. */
public class DeviceInfo2 {
    public static final int FLAG_CLOCK_BEFORE_BUILD = 2;
    public static final int FLAG_CLOCK_BEFORE_PROFILE = 4;
    public static final int FLAG_HOOKED = 8;
    public static final int FLAG_NO_TIME_ZONE = 16;

    public static Object getInfo(Context context) {
        return DeviceInfo.getBuildInfo();
    }

    public static String getDeviceInfo2(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // The system properties of the given names; names not set are left out.
    public static Map<String, String> readValues(Context context, String... keys) {
        Map<String, String> values = new HashMap<String, String>();
        for (String key : keys) {
            String value = key == null ? null : PropertyHelper.getProperty(key);
            if (value != null && value.length() > 0) {
                values.put(key, value);
            }
        }
        return values;
    }

    public static String getScreenDetails() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getConfigurationInfo(Context context) {
        return context.getResources().getConfiguration().toString();
    }

    public static String getDensityInfo() {
        return String.valueOf(Resources.getSystem().getDisplayMetrics().densityDpi);
    }

    public static String getNetworkInfo(Context context, ConnectivityManager cm, WifiManager wifiMgr) {
        NetworkInfo active = cm.getActiveNetworkInfo();
        return (active == null ? "" : active.getTypeName()) + "," + wifiMgr.isWifiEnabled();
    }

    public static String getMacByIp(String ip) {
        try {
            byte[] address = NetworkInterface.getByInetAddress(InetAddress.getByName(ip)).getHardwareAddress();
            StringBuilder mac = new StringBuilder();
            for (byte part : address) {
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", part));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getTimeInfoFlags() {
        return System.currentTimeMillis() < Build.TIME ? FLAG_CLOCK_BEFORE_BUILD : 0;
    }

    public static int getStoredValue(Context context) {
        return ProfileStore.storedTime(context) > System.currentTimeMillis() ? FLAG_CLOCK_BEFORE_PROFILE : 0;
    }

    public static int getHookInfo() {
        return HookChecker.check(null, null) ? FLAG_HOOKED : 0;
    }

    public static int getTimeZoneInfo() {
        return "GMT".equals(TimeZone.getDefault().getID()) ? FLAG_NO_TIME_ZONE : 0;
    }

    public static String getNetworkName(Context context) {
        return WifiNameProvider.getInstance().read(context);
    }

    public static String getDeviceDetails(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getTimeInfo(Context context) {
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }
}
