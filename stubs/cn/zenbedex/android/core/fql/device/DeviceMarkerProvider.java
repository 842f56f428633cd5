package cn.zenbedex.android.core.fql.device;

import android.content.Context;
import android.os.Build;

/** Stand-in for the device-profile collector's device marker: the system build's fingerprint. */
public class DeviceMarkerProvider {
    private static final DeviceMarkerProvider instance = new DeviceMarkerProvider();

    public static DeviceMarkerProvider getInstance() {
        return instance;
    }

    public String read(Context context) {
        return Build.FINGERPRINT;
    }
}
