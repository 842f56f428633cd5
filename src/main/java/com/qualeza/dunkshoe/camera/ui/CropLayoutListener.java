/*
 * Runs after the crop container's layout pass to take its measured width and height as the crop
 * limits, fit and apply the crop size, and load the current photo. It then unregisters itself, so
 * later layout passes no longer reach it.
 */
package com.qualeza.dunkshoe.camera.ui;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.qualeza.dunkshoe.image.DebugLog;

/**
 * @ Description: 裁切图片尺寸
 */

class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MomentPhotoCropActivity activity;

    CropLayoutListener(MomentPhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        DebugLog.debug("onGlobalLayout");
        // A zero max height means the limits have not been taken yet; once set, they are kept and
        // only the photo is loaded.
        if (activity.cropViewMaxHeight == 0) {
            activity.cropViewMaxWidth = activity.cropContainer.getWidth();
            activity.cropViewMaxHeight = activity.cropContainer.getHeight();
            activity.cropSize = activity.fitCropSize(activity.cropSize);
            activity.setCropSize(activity.cropSize);
            DebugLog.debug("mCropViewMaxWidth: " + activity.cropViewMaxWidth + "; mCropViewMaxHeight: " + activity.cropViewMaxHeight);
        }
        activity.loadPhoto(activity.currentPhoto);
        // The removal method was renamed at API 16, so older versions call the deprecated name.
        if (Build.VERSION.SDK_INT < 16) {
            activity.cropContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            activity.cropContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
