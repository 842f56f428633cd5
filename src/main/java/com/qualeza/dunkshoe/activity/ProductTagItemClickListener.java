/*
 * Opens the detail screen for one product listed in ProductTagActivity. It picks the screen by the
 * product's kind and passes the product's id as the "productId" extra.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ProductTagItemClickListener implements View.OnClickListener {
    final ProductTagActivity activity;
    final JSONObject product;

    ProductTagItemClickListener(ProductTagActivity productTagActivity, JSONObject jSONObject) {
        this.activity = productTagActivity;
        this.product = jSONObject;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Kind "1" opens HTProductShowActivity. Any other value opens ProductShowActivity.
        if ("1".equals(CommonUtils.V(this.product, "kind"))) {
            intent = new Intent(activity, HTProductShowActivity.class);
        } else {
            intent = new Intent(activity, ProductShowActivity.class);
        }
        intent.putExtra("productId",
                CommonUtils.V(this.product, "id"));
        activity.startActivity(intent);
    }
}
