/*
 * Runs when adding the product to the collection succeeds. It records the product id in User,
 * shows a success toast and posts an ActivityTarget tagged product#collection on the default
 * EventBus for any subscriber.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.bean.ActivityTarget;
import com.qualeza.model.User;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class ProductCollectSuccessHandler implements ApiClient.Callback {
    final ProductCollectClickListener collectClick;

    ProductCollectSuccessHandler(ProductCollectClickListener productCollectClickListener) {
        this.collectClick = productCollectClickListener;
    }

    @Override
    public void invoke(JSONObject response) {
        // Local state is updated only here, after the server has replied.
        User.collectProduct(this.collectClick.activity.productId);
        CommonUtils.showSuccessToast(this.collectClick.activity, "收藏成功", 0);
        EventBus.getDefault().post(new ActivityTarget("product#collection"));
    }
}
