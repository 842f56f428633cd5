/*
 * Reuses the parent's paged product list and replaces only the title and the filter. Each page
 * request carries discount_activity_id plus the page number that the parent's loadMore adds. The
 * share button is made visible only when a non-empty shareUrl extra arrives.
 */
package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

import java.util.LinkedHashMap;

/**
 * Products of one discount activity (extra discountId), titled with discountName; the share
 * button offers the activity with the share extras.
 */
public class DiscountCategoryShowActivity extends CategoryShowActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already called title() and loadMore(), so those overrides run before
        // this point; they read only intent extras and no field set here.
        if (getIntent().getStringExtra("shareUrl") != null && !getIntent().getStringExtra("shareUrl").isEmpty()) {
            shareImage.setVisibility(View.VISIBLE);
            shareImage.setOnClickListener(v -> CommonUtils.share(this, getIntent().getStringExtra("shareTitle"),
                    getIntent().getStringExtra("shareContent"), getIntent().getStringExtra("shareUrl"),
                    getIntent().getStringExtra("shareImage"), "discount_activity", getIntent().getStringExtra("discountId")));
        }
    }

    @Override
    protected String title() {
        String name = getIntent().getStringExtra("discountName");
        return name == null ? "" : name;
    }

    @Override
    protected LinkedHashMap<String, String> filters() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String discountId = getIntent().getStringExtra("discountId");
        // A missing discountId still sends the key, with an empty value.
        params.put("discount_activity_id", discountId == null ? "" : discountId);
        return params;
    }
}
