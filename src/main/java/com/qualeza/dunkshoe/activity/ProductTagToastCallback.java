/*
 * Response callback for a ShoeNoticeClickListener. It shows the reply's message field as a success
 * toast, using the context of the owner's shoe detail holder.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ProductTagToastCallback implements ApiClient.ResponseCallback {
    final ShoeNoticeClickListener owner;

    ProductTagToastCallback(ShoeNoticeClickListener shoeNoticeClickListener) {
        this.owner = shoeNoticeClickListener;
    }

    @Override
    public void invoke(JSONObject response) {
        CommonUtils.showSuccessToast(
                owner.shoeDetailHolder.context,
                CommonUtils.V(response, "message"), 0);
    }

}
