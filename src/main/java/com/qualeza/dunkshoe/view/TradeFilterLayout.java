/*
 * Runs a three-level filter panel. getFilterData fetches brands, categories and sizes. Picking a
 * category clears the series and fetches that category's series. Every change redraws all three
 * chip rows from the JSON arrays and the chosen ids. Confirm sends the names and then the ids to
 * the FilterSelectListener and slides the panel away. Size is never drawn here: setCurrSize stores
 * it, and the popup reads it back through getSizeData and getSelectSizeName. Answers arrive
 * asynchronously, and each one redraws with the ids current at that time.
 */
package com.qualeza.dunkshoe.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Filter panel of the trade tab: pick a brand, a category and a series (the series of the picked
 * category), then confirm. It also holds the size list that the size popup shows, and the size
 * picked there. An id of 0 means no choice.
 */
public class TradeFilterLayout extends LinearLayout {

    /**
     * They start as empty arrays so render and nameOf work before any answer has come.
     */
    private JSONArray brandData = new JSONArray();
    private JSONArray categoryData = new JSONArray();
    private JSONArray skuData = new JSONArray();
    private JSONArray sizeData = new JSONArray();

    private int brandId = 0;
    private int categoryId = 0;
    private int skuId = 0;
    private int sizeId = 0;

    private FlowLayout brandLayout;
    private FlowLayout categoryLayout;
    private FlowLayout skuLayout;
    private FilterSelectListener filterSelectListener;

    public TradeFilterLayout(Context context) {
        this(context, null);
    }

    public TradeFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is inflated into this view itself, so the findViewById calls below find its
        // flow layouts and buttons.
        inflate(context, R.layout.trade_filter_layout, this);
        brandLayout = (FlowLayout) findViewById(R.id.trade_filter_brands);
        categoryLayout = (FlowLayout) findViewById(R.id.trade_filter_categories);
        skuLayout = (FlowLayout) findViewById(R.id.trade_filter_skus);
        findViewById(R.id.trade_filter_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset leaves sizeId as it is, because size is picked in the separate popup.
                brandId = 0;
                categoryId = 0;
                skuId = 0;
                // The series list is emptied since no category is left to own it.
                skuData = new JSONArray();
                render();
            }
        });
        findViewById(R.id.trade_filter_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names first: the listener builds its tags from them when it gets the ids.
                if (filterSelectListener != null) {
                    filterSelectListener.filterSelectText(nameOf(brandData, brandId),
                            nameOf(categoryData, categoryId), nameOf(skuData, skuId));
                    filterSelectListener.filterSelect(brandId, categoryId, skuId, sizeId);
                }
                // The panel closes even when no listener is set.
                dismiss();
            }
        });
        // Touches on the dimmed space below the panel close it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setFilterSelectListener(FilterSelectListener listener) {
        this.filterSelectListener = listener;
    }

    /**
     * Loads the brands and categories of the panel and the size list.
     */
    public void getFilterData() {
        // The two requests are independent, and each writes only its own arrays, so their order of
        // arrival does not matter. No failure callback is passed.
        UserApiClient.httpHandler(getContext()).getData(ApiPaths.shoeSkusFilterPath(), null, new ApiClient.ResponseCallback() {
            @Override
            public void invoke(JSONObject object) {
                JSONObject data = CommonUtils.OV(object, "data");
                brandData = CommonUtils.AV(data, "brands");
                categoryData = CommonUtils.AV(data, "categories");
                // Redraws with the current ids, so a panel opened before the data came gets its
                // marks once the lists arrive.
                render();
            }
        }, null);
        UserApiClient.httpHandler(getContext()).getData(ApiPaths.shoeSkusFilterSizePath(), null, new ApiClient.ResponseCallback() {
            @Override
            public void invoke(JSONObject object) {
                // No redraw here: sizes are only read through getSizeData and getSelectSizeName.
                sizeData = CommonUtils.AV(object, "data");
            }
        }, null);
    }

    /**
     * Loads the series of a category; they replace the shown ones.
     */
    private void getSkuData(int category) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The id is sent as a decimal string, e.g. 12 becomes "12".
        params.put("category_id", "" + category);
        UserApiClient.httpHandler(getContext()).getData(ApiPaths.shoeSkusFilterSkuPath(), params, new ApiClient.ResponseCallback() {
            @Override
            public void invoke(JSONObject object) {
                // Replaces the whole series list, then redraws with skuId as it stands.
                skuData = CommonUtils.AV(object, "data");
                render();
            }
        }, null);
    }

    public JSONArray getSizeData() {
        return sizeData;
    }

    public void setCurrSize(int sizeId) {
        this.sizeId = sizeId;
    }

    public int getSelectSizeId() {
        return sizeId;
    }

    /**
     * Gives "" while sizeId is 0 or is not in the loaded list, e.g. before the sizes arrive.
     */
    public String getSelectSizeName() {
        return nameOf(sizeData, sizeId);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the panel with the given choices marked.
     */
    public void show(int brandId, int categoryId, int skuId, int sizeId) {
        this.brandId = brandId;
        this.categoryId = categoryId;
        this.skuId = skuId;
        this.sizeId = sizeId;
        // Series are fetched only for a chosen category. Until the answer comes, the series row is
        // drawn from whatever skuData holds.
        if (categoryId != 0) {
            getSkuData(categoryId);
        } else {
            skuData = new JSONArray();
        }
        // Drawn before being made visible, so the first frame already shows the marks.
        render();
        setVisibility(View.VISIBLE);
        // Slides in from one panel height above: y goes from -100% to 0% of its own height over
        // 200ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        startAnimation(animation);
    }

    /**
     * Slides the panel up; it is gone once the animation ends.
     */
    public void dismiss() {
        // The reverse of show: y goes from 0% to -100% of its own height over 200ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(200);
        animation.setAnimationListener(new HideOnAnimationEndListener(this));
        startAnimation(animation);
    }

    private void render() {
        // The codes 0, 1 and 2 are passed through to pick, which uses them to choose the field to
        // change.
        fillChoices(brandLayout, brandData, brandId, 0);
        fillChoices(categoryLayout, categoryData, categoryId, 1);
        fillChoices(skuLayout, skuData, skuId, 2);
    }

    /**
     * One chip a choice; tapping the picked chip drops the choice. kind: 0 brand, 1 category,
     * 2 series.
     */
    private void fillChoices(FlowLayout layout, JSONArray choices, int selectedId, final int kind) {
        // The chips are rebuilt from scratch each time, so every listener holds the choice's
        // current id.
        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < choices.length(); i++) {
            JSONObject choice = CommonUtils.optJSONObject(choices, i);
            // Final so the click listener below captures this chip's own id.
            final int id = idOf(choice);
            TextView chip = (TextView) inflater.inflate(R.layout.trade_filter_item, layout, false);
            chip.setText(CommonUtils.optString(choice, "name"));
            // Example: with selectedId 7, only the chip whose id is 7 gets the light-on-coloured
            // style.
            boolean selected = id == selectedId;
            chip.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#222222"));
            chip.setBackgroundColor(Color.parseColor(selected ? "#00AAEA" : "#F2F2F2"));
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(kind, id);
                }
            });
            // Keeps the inflated chip's own width and height and adds a margin of 4dp on every
            // side, e.g. 12px at density 3.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(chip.getLayoutParams());
            int margin = (int) (4 * getResources().getDisplayMetrics().density);
            lp.setMargins(margin, margin, margin, margin);
            layout.addView(chip, lp);
        }
    }

    private void pick(int kind, int id) {
        if (kind == 0) {
            // A toggle: tapping brand 5 while brandId is 5 sets it to 0, and otherwise sets it to
            // 5.
            brandId = brandId == id ? 0 : id;
        } else if (kind == 1) {
            categoryId = categoryId == id ? 0 : id;
            // A new category has its own series.
            skuId = 0;
            skuData = new JSONArray();
            // Deselecting the category leaves the series row empty, with no request.
            if (categoryId != 0) {
                getSkuData(categoryId);
            }
        } else {
            // The same toggle as for brands. It does not touch brand or category.
            skuId = skuId == id ? 0 : id;
        }
        // Each pick redraws all three rows, so the old chip loses its mark and the new one gets
        // it.
        render();
    }

    private static int idOf(JSONObject item) {
        // An entry that is not an object, or one without "id", counts as 0.
        return item == null ? 0 : item.optInt("id");
    }

    private static String nameOf(JSONArray items, int id) {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = CommonUtils.optJSONObject(items, i);
            // The id != 0 check makes "no choice" give "" rather than the name of an entry whose
            // id is missing.
            if (id != 0 && idOf(item) == id) {
                return CommonUtils.optString(item, "name");
            }
        }
        return "";
    }

    /**
     * On confirm, filterSelectText is always called just before filterSelect. A name is "" where
     * its id is 0.
     */
    public interface FilterSelectListener {
        void filterSelect(int brandId, int categoryId, int skuId, int sizeId);

        void filterSelectText(String brandName, String categoryName, String skuName);
    }
}
