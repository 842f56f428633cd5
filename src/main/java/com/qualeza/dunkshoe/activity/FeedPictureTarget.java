/*
 * Receives a Glide bitmap load at a fixed size, shows the finished bitmap in a zoomable PhotoView
 * and then hides the loading view reached through the listener's owner.
 */
package com.qualeza.dunkshoe.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import uk.co.senab.photoview.PhotoView;

class FeedPictureTarget extends SimpleTarget<Bitmap> {
    final FeedPicturesActivity.FeedPictureListener owner;
    final PhotoView photoView;

    FeedPictureTarget(FeedPicturesActivity.FeedPictureListener owner, int width, int height, PhotoView photoView) {
        // Passes the requested width and height to Glide as the size of this target.
        super(width, height);
        this.owner = owner;
        this.photoView = photoView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
        photoView.setImageBitmap(bitmap);
        owner.owner.loadingView.setVisibility(View.GONE);
    }
}
