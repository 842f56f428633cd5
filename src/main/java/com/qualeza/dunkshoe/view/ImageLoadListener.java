package com.qualeza.dunkshoe.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Puts the loaded brand image into the given holder's image; the load is bound to that image view,
 * so a rebind cancels the earlier one.
 */
class ImageLoadListener implements ImageLoadingListener {
    final BrandPickerPopup.BrandGridAdapter adapter;
    final BrandPickerPopup.BrandItemHolder holder;

    ImageLoadListener(BrandPickerPopup.BrandGridAdapter adapter, BrandPickerPopup.BrandItemHolder brandItemHolder) {
        this.adapter = adapter;
        this.holder = brandItemHolder;
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // Uses the holder's image, not the view argument. Failed or cancelled loads leave the
        // current image untouched.
        this.holder.image.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason reason) {
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }
}
