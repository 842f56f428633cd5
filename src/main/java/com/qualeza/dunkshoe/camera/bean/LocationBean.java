package com.qualeza.dunkshoe.camera.bean;

import java.io.Serializable;

/**
 * A place a post can name: its address (or name), its city and where it is.
 */
public class LocationBean implements Serializable {
    public final String name;
    public final String city;
    public final double latitude;
    public final double longitude;

    public LocationBean(String name, String city, double latitude, double longitude) {
        this.name = name;
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
