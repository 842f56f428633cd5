/*
 * Image-loading callback that puts a finished bitmap into the ImageUploadView's photoImage;
 * cancelled, failed or started loads leave the view unchanged.
 */
package com.qualeza.dunkshoe.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener2 implements ImageLoadingListener {
    final ImageUploadView holder;

    ImageLoadListener2(ImageUploadView h) {
        holder = h;
    }

    public void onLoadingCancelled(String s, View v) {

    }

    public void onLoadingComplete(String s, View v, Bitmap b) {
        holder.photoImage.setImageBitmap(b);
        // Prints the bitmap's memory in KB using integer division, e.g. 4320 row bytes × 1080 rows
        // = 4665600 bytes, printed as 4556.
        System.out.println("**:" + (b.getRowBytes() * b.getHeight()) / 1024);
    }

    public void onLoadingFailed(String s, View v, FailReason f) {

    }

    public void onLoadingStarted(String s, View v) {

    }
}
