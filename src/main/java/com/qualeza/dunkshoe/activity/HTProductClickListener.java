/*
 * Opens the detail screen for a related product when its view is tapped.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class HTProductClickListener implements View.OnClickListener {
    final HTProductShowActivity activity;
    final String type;
    final JSONObject product;
    HTProductClickListener(HTProductShowActivity activity,
                                  String type, JSONObject product) {
        this.activity = activity;
        this.type = type;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // A type of "0" opens ProductShowActivity; any other value opens another
        // HTProductShowActivity, so type must not be null or equals throws.
        if (type.equals("0")) {
            intent = new Intent(activity, ProductShowActivity.class);
        } else {
            intent = new Intent(activity, HTProductShowActivity.class);
        }
        // The product id goes in the productId extra for either target.
        intent.putExtra("productId", CommonUtils.V(product, "id"));
        activity.startActivity(intent);
    }
}
