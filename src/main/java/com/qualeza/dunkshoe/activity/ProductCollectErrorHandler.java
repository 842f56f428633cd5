/*
 * Error callback for a collect-toggle request. When the response has an errors field, its string
 * value is shown in an alert; otherwise nothing happens.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ProductCollectErrorHandler implements ApiClient.Callback {
    final ProductCollectClickListener collectClick;

    ProductCollectErrorHandler(ProductCollectClickListener productCollectClickListener) {
        this.collectClick = productCollectClickListener;
    }

    @Override
    public void invoke(JSONObject response) {
        if (response.has("errors")) {
            CommonUtils.alert(this.collectClick.activity, CommonUtils.optString(response, "errors"));
        }
    }
}
