/*
 * Handles the reply to a payment request. On success it stores the payment option index and the
 * returned charge on the order screen, then starts payment; otherwise it shows the server's
 * message in an alert.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ProductOrderPayCallback implements ApiClient.ResponseCallback {
    final HTProductOrderActivity activity;
    final int index;


    ProductOrderPayCallback(HTProductOrderActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void invoke(JSONObject response) {
        if (CommonUtils.BV(response, "success")) {
            activity.payIndex = index;
            activity.charge = CommonUtils.V(response, "charge");
            activity.pay();
        } else {
            CommonUtils.customAlert(activity, CommonUtils.V(response, "message"), "确定");
        }
    }
}
