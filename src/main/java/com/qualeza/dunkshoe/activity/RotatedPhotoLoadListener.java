/*
 * Image loader callback for a photo picker cell. It shows the loaded bitmap, rotated when needed,
 * only if the cell still shows the photo the load began for. The cell's ImageView tag names its
 * current photo, and completion compares it with the tag captured at creation. Start, failure and
 * cancel events are ignored.
 */
package com.qualeza.dunkshoe.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class RotatedPhotoLoadListener implements ImageLoadingListener {
    final SinglePhotoPickerActivity.ViewHolder holder;
    /**
     * Tag value the ImageView held when the load began, compared on completion.
     */
    final String expectedTag;
    final int rotation;
    final SinglePhotoPickerActivity.PhotoPickerRow row;

    RotatedPhotoLoadListener(SinglePhotoPickerActivity.PhotoPickerRow photoPickerRow,
            SinglePhotoPickerActivity.ViewHolder viewHolder, String str, int i) {
        this.row = photoPickerRow;
        this.holder = viewHolder;
        this.expectedTag = str;
        this.rotation = i;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        String tag = (String) this.holder.imageView.getTag();
        // Skip if the view has been recycled for another photo meanwhile
        if (!this.expectedTag.equals(tag)) {
            return;
        }
        int i = this.rotation;
        // Only the quarter-turn values 90, 180 and 270 go through rotaingImageView; 0 or any other
        // value shows the bitmap unchanged.
        if (i != 90 && i != 180 && i != 270) {
            this.holder.imageView.setImageBitmap(bitmap);
        } else {
            this.holder.imageView.setImageBitmap(CommonUtils.rotaingImageView(this.rotation, bitmap));
        }
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }
}
