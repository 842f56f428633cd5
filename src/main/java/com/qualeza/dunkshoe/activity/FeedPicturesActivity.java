package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

/**
 * A feed's pictures in a pager: "datas" (each with its image_url) from "selectItem" on. A long
 * press opens the actions sheet, which saves the picture.
 */
public class FeedPicturesActivity extends Activity {
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_show);
        loadingView = findViewById(R.id.images_show_loading);
        JSONObject params = CommonUtils.getParams(this);
        ViewPager pager = (ViewPager) findViewById(R.id.images_show_pager);
        pager.setAdapter(new FeedPictureListener(this, CommonUtils.AV(params, "datas")));
        pager.setCurrentItem(CommonUtils.IV(params, "selectItem"));
    }

    /** The pages: one PhotoView each, loaded through FeedPictureTarget. */
    static class FeedPictureListener extends PagerAdapter {
        final FeedPicturesActivity owner;
        final JSONArray pictures;

        FeedPictureListener(FeedPicturesActivity owner, JSONArray pictures) {
            this.owner = owner;
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.length();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = CommonUtils.V(CommonUtils.OV(pictures, position), "image_url");
            PhotoView photoView = ImagesShowActivity.addPage(owner, container, url);
            owner.loadingView.setVisibility(View.VISIBLE);
            int width = CommonUtils.winWidth(owner);
            Glide.with(owner).asBitmap().load(url).into(new FeedPictureTarget(this, width, width, photoView));
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
