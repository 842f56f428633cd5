/*
 * Response callback for the product order screen that shows a fixed request-error alert with a
 * single dismiss button, ignoring the response content.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ProductOrderErrorCallback implements ApiClient.ResponseCallback {
    final HTProductOrderActivity activity;

    ProductOrderErrorCallback(HTProductOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        CommonUtils.customAlert(activity, "抱歉，请求异常", "知道了");
    }
}
