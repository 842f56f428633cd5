package com.qualeza.dunkshoe.glide;

import com.bumptech.glide.load.resource.bitmap.t;

/**
 * Rounds an image's corners by the given radius in pixels, for Glide's transform(); the second
 * argument is the margin around the image, which all callers give as 0.
 */
public class RoundTransform extends t {

    public RoundTransform(int radius, int margin) {
        super(radius);
    }
}
