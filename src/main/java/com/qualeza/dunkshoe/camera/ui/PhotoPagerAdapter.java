/*
 * Pages through a list of photo URIs in full-screen zoomable views, caching one PhotoView per
 * position and reusing it when that page is created again. GIFs load through Glide as animations
 * and other files as bitmaps, both showing a tenth-size thumbnail first and skipping the memory
 * cache. A tap or click on any photo cancels its image loader display task and closes the gallery
 * activity.
 */
package com.qualeza.dunkshoe.camera.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.glide.GlideImageLoader;
import com.easemob.chatuidemo.widget.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * @ Description: 发布服文页面图片查看适配器
 */

public class PhotoPagerAdapter extends PagerAdapter {

    private MomentPostGalleryActivity activity;
    private ArrayList<String> photoUrls;
    private PhotoView[] photoViews;

    public PhotoPagerAdapter(MomentPostGalleryActivity activity, ArrayList<String> photoUrls) {
        this.photoUrls = photoUrls;
        this.activity = activity;
        if (this.photoUrls != null && this.photoUrls.size() > 0) {
            // The view array is sized to the list at construction, while getCount reads the list's
            // current size.
            photoViews = new PhotoView[this.photoUrls.size()];
        }
    }

    @Override
    public int getCount() {
        return photoUrls == null ? 0 : photoUrls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged instead of
        // keeping the current views.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // The view stays in the array, so the next instantiateItem for this position reuses it.
        container.removeView(photoViews[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PhotoView photoView;
        PhotoView currentView = photoViews[position];
        if (currentView == null) {
            currentView = new PhotoView(activity);
            photoViews[position] = currentView;
        }
        String fileUri = photoUrls.get(position);
        photoView = currentView;
        // Listeners are set again on every instantiation, replacing those on a reused view.
        photoView.setOnViewTapListener((view, x, y) -> {
            ImageLoader.getInstance().cancelDisplayTask(photoView);
            activity.finish();
        });
        photoView.setOnClickListener(v -> {
            ImageLoader.getInstance().cancelDisplayTask(photoView);
            activity.finish();
        });
        container.addView(photoView);
        if (CommonUtils.isGif(fileUri)) {
            GlideImageLoader.with(activity)
                    .asGif()
                    .load(fileUri)
                    .skipMemoryCache(true)
                    .thumbnail(0.1f)
                    .into(currentView);
        } else {
            GlideImageLoader.with(activity)
                    .asBitmap()
                    .load(fileUri)
                    .thumbnail(0.1f)
                    .skipMemoryCache(true)
                    .into(currentView);
        }
        return currentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }
}
