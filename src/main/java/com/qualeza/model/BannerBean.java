package com.qualeza.model;

/**
 * A banner with where it leads: resourceable_type says what a tap opens ("Url" opens url in a
 * web page), resourceable_id names the target.
 */
public class BannerBean {
    public String title;
    public String image_url;
    public String resourceable_type;
    public int resourceable_id;
    public String url;
}
