package cn.zenbedex.android.core.fql.device;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/** Stand-in for the device-profile collector's location listener: keeps the last location it was given. */
public class LocationUpdateListener implements LocationListener {
    Location lastLocation;

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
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
