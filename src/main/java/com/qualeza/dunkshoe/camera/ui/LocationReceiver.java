/*
 * Receives location fixes from the location client. On an accepted fix it stores the coordinates
 * on the selection activity, stops the client, builds an address bean and starts a nearby search.
 * Fixes that are null or carry another type code are only logged, and the client keeps running.
 */
package com.qualeza.dunkshoe.camera.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.qualeza.dunkshoe.camera.bean.LocationBean;
import com.qualeza.dunkshoe.image.DebugLog;

/**
 * @ Description: 定位接收
 */
class LocationReceiver implements BDLocationListener {

    final SelectLocationActivity activity;

    LocationReceiver(SelectLocationActivity activity) {
        this.activity = activity;
    }

    public boolean isGetLocSuccess(int loc) {
        // Exactly four location-type codes are accepted; any other value counts as a failed fix.
        return loc == 65 || loc == 61 || loc == 161 || loc == 66;
    }

    /**
     * 定位回调
     *
     * @param location 坐标
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        DebugLog.debug("location: " + location);
        if (location != null && isGetLocSuccess(location.getLocType())) {
            DebugLog.debug("city: " + location.getCity()
                    + "; province: " + location.getProvince()
                    + "; district: " + location.getDistrict()
                    + "; latitude: " + location.getLatitude()
                    + "; longitude: " + location.getLongitude());

            // Set before the bean is built, since the bean copies its latitude and longitude from
            // currentLatLng.
            activity.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The client is stopped once a fix is accepted, before the bean and the search use it.
            activity.locationClient.stop();
            activity.locationBean = new LocationBean(location.getAddrStr(), location.getCity(), activity.currentLatLng.latitude, activity.currentLatLng.longitude);
            activity.searchNearby("\u5c0f\u533a");
        }
    }

    @Override
    public void onConnectHotSpotMessage(String message, int state) {
    }
}
