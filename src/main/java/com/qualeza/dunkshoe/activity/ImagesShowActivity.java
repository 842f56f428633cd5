package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.view.PictureActionsDialog;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * Pictures in a pager: the "images" extra (their urls) from the "position" extra on. A long press
 * opens the actions sheet, which saves the picture.
 */
public class ImagesShowActivity extends Activity {
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_show);
        loadingView = findViewById(R.id.images_show_loading);
        ViewPager pager = (ViewPager) findViewById(R.id.images_show_pager);
        pager.setAdapter(new ImageLoadListener(this, getIntent().getStringArrayListExtra("images")));
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /** Adds a page for the picture at url; a long press on it opens the actions sheet. */
    static PhotoView addPage(Activity owner, ViewGroup container, final String url) {
        PhotoView photoView = new PhotoView(owner);
        // The placeholder shows until the picture has come, and takes the presses meanwhile
        photoView.setImageResource(R.drawable.icon_default);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setOnLongClickListener(v -> {
            PictureActionsDialog dialog = new PictureActionsDialog(owner);
            dialog.imageUrl = url;
            dialog.show();
            return true;
        });
        return photoView;
    }

    /** The pages: one PhotoView each, loaded through ImageShowLoadingListener. */
    static class ImageLoadListener extends PagerAdapter {
        final ImagesShowActivity owner;
        final ArrayList<String> images;

        ImageLoadListener(ImagesShowActivity owner, ArrayList<String> images) {
            this.owner = owner;
            this.images = images == null ? new ArrayList<String>() : images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = images.get(position);
            PhotoView photoView = addPage(owner, container, url);
            ImageLoader.getInstance().displayImage(url, photoView, new ImageShowLoadingListener(this, photoView));
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
