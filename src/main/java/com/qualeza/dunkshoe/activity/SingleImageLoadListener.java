/*
 * Shows a loaded image in the photo view, rotating it first by the angle given at construction.
 * The start, failure and cancel hooks are empty, so a failed load leaves the view as it was.
 */
package com.qualeza.dunkshoe.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

class SingleImageLoadListener implements ImageLoadingListener {
    final SingleImageShowActivity activity;
    final int rotation;

    SingleImageLoadListener(SingleImageShowActivity activity, int rotation) {
        this.activity = activity;
        this.rotation = rotation;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Only 90, 180 and 270 rotate; other angles show the bitmap as loaded. The view must be a
        // PhotoView or the cast throws.
        if (rotation == 90 || rotation == 180 || rotation == 270) {
            ((PhotoView) view).setImageBitmap(CommonUtils.rotaingImageView(rotation, bitmap));
        } else {
            ((PhotoView) view).setImageBitmap(bitmap);
        }

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

}
