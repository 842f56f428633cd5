/*
 * Tracks one Universal Image Loader request for a PhotoView, keeping the loading view reached
 * through the listener's owner visible from the start until the load completes or fails.
 */
package com.qualeza.dunkshoe.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

class ImageShowLoadingListener implements ImageLoadingListener {
    final ImagesShowActivity.ImageLoadListener owner;
    final PhotoView photoView;

    ImageShowLoadingListener(ImagesShowActivity.ImageLoadListener owner, PhotoView photoView) {
        this.owner = owner;
        this.photoView = photoView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Shown when loading starts; the failure and completion callbacks are what hide it again.
        owner.owner.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
        // On failure the photo view keeps whatever it showed before; only the loading view is
        // hidden.
        owner.owner.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        photoView.setImageBitmap(loadedImage);
        owner.owner.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
