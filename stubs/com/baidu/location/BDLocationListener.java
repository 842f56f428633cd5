package com.baidu.location;

/** Stand-in for the map SDK's location listener (the location service can't be had). */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String message, int state);
}
