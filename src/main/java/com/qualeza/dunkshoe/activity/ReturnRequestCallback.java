/*
 * Shows the outcome of a return request in an alert.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ReturnRequestCallback implements ApiClient.ResponseCallback {
    final ProductReturnClickListener holder;
    final String prefix;

    ReturnRequestCallback(ProductReturnClickListener holder, String prefix) {
        this.holder = holder;
        this.prefix = prefix;
    }

    @Override
    public void invoke(JSONObject resp) {
        // Success: prefix plus a fixed notice to contact customer service, with
        // CheckoutReturnConfirmListener on its button to close the screen; otherwise the message
        // field is shown in a plain alert.
        if (CommonUtils.BV(resp, "success")) {
            CommonUtils.customAlert(holder.activity, prefix + "提交退换货申请后，请您务必和Acme客服联系留言！", "知道了", new CheckoutReturnConfirmListener(this));
        } else {
            CommonUtils.customAlert(holder.activity, CommonUtils.V(resp, "message"), "知道了");
        }
    }
}
