package cn.zenbedex.android.core.fql.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.core.fql.config.ProfileFlags;
import cn.zenbedex.android.core.fql.data.CollectResult;
import cn.zenbedex.android.core.fql.deviceinfo.PayloadBuilder;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Stand-in for the device-profile collector's source: reads the device's values through DeviceInfo
 * into the collected values, and builds the payload from them.
 */
public class ProfileSource {
    public static final int STATE_READY = 233;
    private static ProfileSource instance;
    private final Context context;
    private String extra = "";
    private String report = "";

    private ProfileSource(Context context) {
        this.context = context;
    }

    public static synchronized ProfileSource getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileSource(context);
        }
        return instance;
    }

    public int getState() {
        return ProfileFlags.skipProfile ? 0 : STATE_READY;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    // What was read last, cut to the given length.
    public String getReport(int maxLength) {
        return maxLength > 0 && report.length() > maxLength ? report.substring(0, maxLength) : report;
    }

    public byte[] collect() throws Exception {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        cn.zenbedex.android.core.fql.data.DeviceInfo info = new cn.zenbedex.android.core.fql.data.DeviceInfo();
        info.build = read(new Callable<Object>() {
            public Object call() {
                return DeviceInfo.getBuildInfo();
            }
        });
        info.storage = read(new Callable<Object>() {
            public Object call() {
                return DeviceInfo.getStorageInfo();
            }
        });
        info.time = read(new Callable<Object>() {
            public Object call() {
                return DeviceInfo.getTimeInfo();
            }
        });
        info.network = read(new Callable<Object>() {
            public Object call() {
                return DeviceInfo.getNetworkInfo(context, cm, wifi);
            }
        });
        info.extra = new CollectResult(true, null, extra);
        JSONObject values = new JSONObject();
        values.put("build", info.build.value).put("storage", info.storage.value).put("time", info.time.value);
        synchronized (NetworkNameProvider.readings) {
            values.put("sensors", NetworkNameProvider.readings.toString());
        }
        report = values.toString();
        return PayloadBuilder.buildPayload(info, PayloadBuilder.mapKeyPrimary, ProfileFlags.level);
    }

    private static CollectResult read(Callable<Object> reader) {
        try {
            return new CollectResult(true, null, reader.call());
        } catch (Exception e) {
            return new CollectResult(false, String.valueOf(e), null);
        }
    }
}
