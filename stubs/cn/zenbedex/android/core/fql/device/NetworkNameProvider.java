package cn.zenbedex.android.core.fql.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the device-profile collector's sensor listener: the last reading of each sensor type. */
public class NetworkNameProvider implements SensorEventListener {
    static final Map<Integer, String> readings = new LinkedHashMap<Integer, String>();

    public static void prepare() {
        synchronized (readings) {
            readings.clear();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (readings) {
            readings.put(event.sensor.getType(), Arrays.toString(event.values));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
