package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Stand-in for a shrunk Glide name: rounded corners of the given radius in pixels. It hands the
 * work on to the served TransformationUtils.roundedCorners (Glide's RoundedCorners is final).
 */
public class t extends BitmapTransformation {
    private static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.t".getBytes(Charset.forName("UTF-8"));
    private final int radius;

    public t(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof t && ((t) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * t.class.getName().hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        messageDigest.update(String.valueOf(radius).getBytes(Charset.forName("UTF-8")));
    }
}
