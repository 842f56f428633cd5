package cn.zenbedex.android.core.fql.device;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/** Stand-in for the device-profile collector's location listener: the collector reads the last known location itself. */
public class LocationUpdateListener implements LocationListener {
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
