package com.qualeza.dunkshoe.image;

import android.graphics.Bitmap;

/**
 * The image loader's rounded-corner drawable, with no margin around the picture.
 */
public class RoundedDrawable extends com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable {

    public RoundedDrawable(Bitmap bitmap, int cornerRadius) {
        super(bitmap, cornerRadius, 0);
    }
}
