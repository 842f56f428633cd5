package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's location client (the location service can't be had): once started,
 * it reports the place that the system property dunkshoe.location gives, as
 * "latitude,longitude,province,city,district,address" (a network fix, type 161), or a failed
 * fix (type 167) when the property isn't set.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        handler.post(this::report);
    }

    public void stop() {
        started = false;
    }

    private void report() {
        if (!started) {
            return;
        }
        String[] place = System.getProperty("dunkshoe.location", "").split(",", 6);
        BDLocation location = place.length == 6
                ? new BDLocation(161, Double.parseDouble(place[0]), Double.parseDouble(place[1]), place[5], place[2], place[3], place[4])
                : new BDLocation(167, 0, 0, null, null, null, null);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
