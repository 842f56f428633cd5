package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pages of banner images. A tap opens what the banner points at (CommonUtils.redirectToResource).
 */
public class BannerPagerAdapter extends PagerAdapter {

    private final Context context;
    private final JSONArray banners;
    /**
     * Which screen shows the banners (1 discover and mall, 2 evaluations, 3 news, 4 trade); it
     * names the click event.
     */
    private final int kind;

    public BannerPagerAdapter(Context context, JSONArray banners, int kind) {
        this.context = context;
        this.banners = banners;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return banners.length();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final JSONObject banner = CommonUtils.optJSONObject(banners, position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        CommonUtils.loadImage(imageView, CommonUtils.optString(banner, "image_url"));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(banner);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void openBanner(JSONObject banner) {
        CommonUtils.mobClickEvent(context, "banner_click_" + kind);
        if (context instanceof Activity) {
            CommonUtils.redirectToResource((Activity) context, banner);
        }
    }
}
