/*
 * Puts a loaded bitmap into an article image view, rotating it first by the angle fixed at
 * construction. The start, failure and cancel hooks do nothing, so a failed load leaves the view
 * unchanged.
 */
package com.qualeza.dunkshoe.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EvaluationArticleImageLoadListener implements ImageLoadingListener {
    final EvaluationArticleActivity.ArticleAdapter callback;
    final int rotation;

    EvaluationArticleImageLoadListener(EvaluationArticleActivity.ArticleAdapter callback, int rotation) {
        this.callback = callback;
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
        // Only the quarter-turn angles 90, 180 and 270 are rotated. Any other value, such as 0 or
        // 45, shows the bitmap as loaded. The view must be an ImageView or the cast throws.
        if (rotation == 90 || rotation == 180 || rotation == 270) {
            ((ImageView) view).setImageBitmap(CommonUtils.rotaingImageView(rotation, bitmap));
        } else {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
