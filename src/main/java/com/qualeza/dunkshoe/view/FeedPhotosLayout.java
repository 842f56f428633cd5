package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualeza.dunkshoe.activity.FeedPicturesActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The photos of a feed: one wide picture, or rows of three squares for two photos or more.
 */
public class FeedPhotosLayout extends LinearLayout {

    public FeedPhotosLayout(Context context) {
        this(context, null);
    }

    public FeedPhotosLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds the pictures from the feed's "photos" (each with "image_url"). from names the
     * screen that shows the feed.
     */
    public void initViews(JSONObject feed, String from) {
        removeAllViews();
        JSONArray photos = CommonUtils.AV(feed, "photos");
        int count = photos.length();
        if (count == 0) {
            return;
        }
        int gap = CommonUtils.dip2px(getContext(), 4);
        int width = CommonUtils.winWidth(getContext()) - gap * 2;
        if (count == 1) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(width, width * 3 / 4);
            params.setMargins(gap, gap, gap, gap);
            addView(image, params);
            CommonUtils.loadListImage(image, CommonUtils.V(CommonUtils.OV(photos, 0), "image_url"));
            openPicturesOnClick(image, photos, 0);
            return;
        }
        int side = (width - gap * 2) / 3;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(side, side);
            params.setMargins(gap, gap, 0, 0);
            row.addView(image, params);
            CommonUtils.loadListImage(image, CommonUtils.V(CommonUtils.OV(photos, i), "image_url"));
            openPicturesOnClick(image, photos, i);
        }
    }

    /** A tap on a picture opens the feed's pictures at it. */
    private void openPicturesOnClick(ImageView image, JSONArray photos, int index) {
        image.setOnClickListener(v -> {
            JSONObject data = new JSONObject();
            CommonUtils.put(data, "datas", photos);
            CommonUtils.put(data, "selectItem", index);
            CommonUtils.redirectTo(getContext(), FeedPicturesActivity.class, data);
        });
    }
}
