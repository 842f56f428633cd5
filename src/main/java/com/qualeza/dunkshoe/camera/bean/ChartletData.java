package com.qualeza.dunkshoe.camera.bean;

/**
 * A sticker that is fetched from the server into the chartlet cache before use.
 */
public class ChartletData {
    public String imageUrl;
}
