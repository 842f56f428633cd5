/*
 * Sets a thumbnail bitmap once the image loader finishes, rotating it by the stored angle. The
 * asset string passed in is compared with the holder's view tag. If the view has since been reused
 * for another asset, the late result is dropped.
 */
package com.qualeza.dunkshoe.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadRotateListener implements ImageLoadingListener {
    final MultiPhotoPickerActivity.PickerCallback callback;
    final MultiPhotoPickerActivity.ThumbnailHolder holder;
    final String tag;
    final int rotation;

    ImageLoadRotateListener(MultiPhotoPickerActivity.PickerCallback callback, MultiPhotoPickerActivity.ThumbnailHolder holder, String asset, int rotation) {
        this.callback = callback;
        this.holder = holder;
        this.tag = asset;
        this.rotation = rotation;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        // 只在视图仍对应这张图片时才设置，避免复用的视图显示错图
        String holdTag = (String) holder.imageView.getTag();
        // Callers must tag the image view with the same asset string before loading. If the tag
        // differs or is null, the bitmap is discarded.
        if (tag.equals(holdTag)) {
            // Only 90, 180 and 270 trigger rotation. Other angles show the bitmap as loaded.
            if (rotation == 90 || rotation == 180 || rotation == 270) {
                holder.imageView.setImageBitmap(CommonUtils.rotaingImageView(rotation, bitmap));
            } else {
                holder.imageView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
    }

}
