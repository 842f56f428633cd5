/*
 * A header view that shows a banner carousel with a line indicator above six recommended-item
 * slots, all inflated from one layout. The constructor sizes the banner from the window width.
 * setHeaderData attaches the banner adapter and fills the six slots from a JSON array. It also
 * binds this view as the click listener for each slot. A click maps the slot's id to an index and,
 * once the user is logged in, opens a detail screen for that item's id. setRefreshLayout can be
 * called before or after setHeaderData, because the banner's touch listener reads the field on
 * every event.
 */
package com.qualeza.dunkshoe.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.order.sneaker.second.SecondDetailActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.feed.BannerPagerAdapter;
import com.qualeza.dunkshoe.image.DisplayUtils;
import com.qualeza.dunkshoe.image.ScreenUtils;
import com.qualeza.model.User;
import com.viewpagerindicator.LinePageIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendHeaderView extends LinearLayout implements View.OnClickListener {
    /**
     * Used to start activities and cast to Activity for the login alert, so the not-logged-in
     * click path needs an Activity context.
     */
    private Context context;
    private ViewPager bannerPager;
    private JSONArray bannerData;
    /**
     * Assigned only when setHeaderData gets at least six items; openProductDetail reads it by slot
     * index.
     */
    private JSONArray recommendData;
    /**
     * Null until setRefreshLayout is called; the banner touch listener does nothing to it while
     * null.
     */
    private SwipeRefreshLayout refreshLayout;

    public RecommendHeaderView(Context context) {
        this(context, null);
        this.context = context;
    }

    public RecommendHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root adds the layout's children directly to it, which must
        // happen before initBannerLayout looks up the pager.
        inflate(context, R.layout.sindex_home_header_layout, this);
        setOrientation(VERTICAL);
        this.context = context;
        initBannerLayout();
    }

    private void initBannerLayout() {
        bannerPager = (ViewPager) findViewById(R.id.banner_slider);
        // calc banner height
        int winWidth = CommonUtils.winWidth(context);
        // Height scales with width, e.g. a 1080 px window gives (int)(1080 × 0.53333336) = 576 px.
        int height = (int) (winWidth * 0.53333336f);
        // The pager's layout params are replaced with new RelativeLayout params, so margins or
        // rules set on it in the layout file do not carry over.
        bannerPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Called only from onClick, whose listeners are bound after recommendData has been set, so
     * recommendData is not null here.
     */
    private void openProductDetail(int index) {
        if (!User.isLogin(context)) {
            CommonUtils.needLoginAlert((Activity) context);
            return;
        }
        // The detail screen receives the item's "id" field as the "productId" extra.
        JSONObject temp = CommonUtils.optJSONObject(recommendData, index);
        Intent intent = new Intent(context, SecondDetailActivity.class);
        intent.putExtra("productId", CommonUtils.optString(temp, "id"));
        context.startActivity(intent);
    }

    /**
     * Slot ids map to indices 0 to 5 in recommendData order; clicks from any other view are
     * ignored.
     */
    public void onClick(View v) {
        int index;
        switch (v.getId()) {
            case R.id.recommend_trade_1:
                index = 0;
                break;
            case R.id.recommend_trade_2:
                index = 1;
                break;
            case R.id.recommend_trade_3:
                index = 2;
                break;
            case R.id.recommend_trade_4:
                index = 3;
                break;
            case R.id.recommend_trade_5:
                index = 4;
                break;
            case R.id.recommend_trade_6:
                index = 5;
                break;
            default:
                return;
        }
        openProductDetail(index);
    }

    /**
     * Each call builds a new banner adapter and a new touch listener that replace the previous
     * ones. The slots are refreshed only when recommend passes the size check below.
     */
    public void setHeaderData(JSONArray banners, JSONArray recommend) {
        bannerData = banners;
        BannerPagerAdapter adapter = new BannerPagerAdapter(context, bannerData, 4);
        bannerPager.setAdapter(adapter);
        // Turns pull-to-refresh off while the banner is being touched, so horizontal swipes aren't
        // taken as a refresh, and back on at ACTION_UP or ACTION_CANCEL.
        bannerPager.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(refreshLayout != null){
                    // Refresh is disabled on every touch event and re-enabled only at the end of
                    // the gesture, so it stays off for the whole drag.
                    refreshLayout.setEnabled(false);
                    if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        refreshLayout.setEnabled(true);
                    }
                }
                // Returning false leaves the event unconsumed, so the ViewPager still handles the
                // swipe itself.
                return false;
            }
        });
        LinePageIndicator indicator = (LinePageIndicator) findViewById(R.id.banner_slider_indicator);
        // Bound after the adapter is set so the indicator reads the current page count.
        indicator.setViewPager(bannerPager);

        // Slots are filled only when there are at least six items; with fewer, the views and
        // recommendData keep their earlier content and no click listeners are bound.
        if (recommend != null && recommend.length() > 5) {
            recommendData = recommend;
            ImageView imageView = null;
            // Each image is half of the screen width minus 50 dp, e.g. 1080 px at density 3 gives
            // (1080 − 150) / 2 = 465 px.
            int imageHeight = ScreenUtils.getScreenWidthPx(context) - DisplayUtils.dip2px(context, 50);
            imageHeight /= 2;

            // trade 1
            JSONObject temp = CommonUtils.optJSONObject(recommendData, 0);
            imageView = (ImageView) findViewById(R.id.recommend_trade_1_image);
            // The cast requires the image's parent to be a LinearLayout; any other parent type
            // throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = imageHeight;
            imageView.setLayoutParams(params);
            // Each slot loads its image and sets its name, its price with a ¥ prefix and its size
            // followed by 码. The size text goes through Html.fromHtml, so markup in the size
            // string is rendered. This first slot adds a trailing space after 码 that the others
            // don't have.
            CommonUtils.loadImage(imageView, CommonUtils.optString(temp, "image_url"));
            ((TextView) findViewById(R.id.recommend_trade_1_name))
                    .setText(CommonUtils.optString(temp, "sku_name"));
            ((TextView) findViewById(R.id.recommend_trade_1_price))
                    .setText("¥" + CommonUtils.optString(temp, "price"));
            ((TextView) findViewById(R.id.recommend_trade_1_kind)).setText(Html.fromHtml(CommonUtils
                    .optString(temp, "size") + "码 "));

            // trade 2
            temp = CommonUtils.optJSONObject(recommendData, 1);
            imageView = (ImageView) findViewById(R.id.recommend_trade_2_image);
            // the first image's layout params are reused for every image
            params.width = LayoutParams.MATCH_PARENT;
            params.height = imageHeight;
            // The same params object is now attached to several ImageViews, so a later change to
            // it affects all of them.
            imageView.setLayoutParams(params);
            CommonUtils.loadImage(imageView, CommonUtils.optString(temp, "image_url"));
            ((TextView) findViewById(R.id.recommend_trade_2_name))
                    .setText(CommonUtils.optString(temp, "sku_name"));
            ((TextView) findViewById(R.id.recommend_trade_2_price))
                    .setText("¥" + CommonUtils.optString(temp, "price"));
            ((TextView) findViewById(R.id.recommend_trade_2_kind)).setText(Html.fromHtml(CommonUtils
                    .optString(temp, "size") + "码"));

            // trade 3
            temp = CommonUtils.optJSONObject(recommendData, 2);
            imageView = (ImageView) findViewById(R.id.recommend_trade_3_image);
            params.width = LayoutParams.MATCH_PARENT;
            params.height = imageHeight;
            imageView.setLayoutParams(params);
            CommonUtils.loadImage(imageView, CommonUtils.optString(temp, "image_url"));
            ((TextView) findViewById(R.id.recommend_trade_3_name))
                    .setText(CommonUtils.optString(temp, "sku_name"));
            ((TextView) findViewById(R.id.recommend_trade_3_price))
                    .setText("¥" + CommonUtils.optString(temp, "price"));
            ((TextView) findViewById(R.id.recommend_trade_3_kind)).setText(Html.fromHtml(CommonUtils
                    .optString(temp, "size") + "码"));

            // trade 4
            temp = CommonUtils.optJSONObject(recommendData, 3);
            imageView = (ImageView) findViewById(R.id.recommend_trade_4_image);
            params.width = LayoutParams.MATCH_PARENT;
            params.height = imageHeight;
            imageView.setLayoutParams(params);
            CommonUtils.loadImage(imageView, CommonUtils.optString(temp, "image_url"));
            ((TextView) findViewById(R.id.recommend_trade_4_name))
                    .setText(CommonUtils.optString(temp, "sku_name"));
            ((TextView) findViewById(R.id.recommend_trade_4_price))
                    .setText("¥" + CommonUtils.optString(temp, "price"));
            ((TextView) findViewById(R.id.recommend_trade_4_kind)).setText(Html.fromHtml(CommonUtils
                    .optString(temp, "size") + "码"));

            // trade 5
            temp = CommonUtils.optJSONObject(recommendData, 4);
            imageView = (ImageView) findViewById(R.id.recommend_trade_5_image);
            params.width = LayoutParams.MATCH_PARENT;
            params.height = imageHeight;
            imageView.setLayoutParams(params);
            CommonUtils.loadImage(imageView, CommonUtils.optString(temp, "image_url"));
            ((TextView) findViewById(R.id.recommend_trade_5_name))
                    .setText(CommonUtils.optString(temp, "sku_name"));
            ((TextView) findViewById(R.id.recommend_trade_5_price))
                    .setText("¥" + CommonUtils.optString(temp, "price"));
            ((TextView) findViewById(R.id.recommend_trade_5_kind)).setText(Html.fromHtml(CommonUtils
                    .optString(temp, "size") + "码"));

            // trade 6
            temp = CommonUtils.optJSONObject(recommendData, 5);
            imageView = (ImageView) findViewById(R.id.recommend_trade_6_image);
            params.width = LayoutParams.MATCH_PARENT;
            params.height = imageHeight;
            imageView.setLayoutParams(params);
            CommonUtils.loadImage(imageView, CommonUtils.optString(temp, "image_url"));
            ((TextView) findViewById(R.id.recommend_trade_6_name))
                    .setText(CommonUtils.optString(temp, "sku_name"));
            ((TextView) findViewById(R.id.recommend_trade_6_price))
                    .setText("¥" + CommonUtils.optString(temp, "price"));
            ((TextView) findViewById(R.id.recommend_trade_6_kind)).setText(Html.fromHtml(CommonUtils
                    .optString(temp, "size") + "码"));

            // Listeners are bound only after recommendData holds at least six items, so each index
            // 0 to 5 that onClick passes on exists in the array.
            findViewById(R.id.recommend_trade_1).setOnClickListener(this);
            findViewById(R.id.recommend_trade_2).setOnClickListener(this);
            findViewById(R.id.recommend_trade_3).setOnClickListener(this);
            findViewById(R.id.recommend_trade_4).setOnClickListener(this);
            findViewById(R.id.recommend_trade_5).setOnClickListener(this);
            findViewById(R.id.recommend_trade_6).setOnClickListener(this);
        }
    }

    /**
     * Gives the banner touch listener the refresh layout to switch off during swipes; passing null
     * turns that behaviour off.
     */
    public void setRefreshLayout(SwipeRefreshLayout swipeLayout){
        this.refreshLayout = swipeLayout;
    }
}
