/*
 * Stores users, banners and products from the response in the earn-money activity, then either
 * shows the empty state or reveals the list and refreshes it and the header.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class EarnMoneyDataCallback implements ApiClient.ResponseCallback {
    final EarnMoneyActivity activity;

    EarnMoneyDataCallback(EarnMoneyActivity earnMoneyActivity) {
        this.activity = earnMoneyActivity;
    }

    @Override
    public void invoke(JSONObject object) {
        activity.users = CommonUtils.AV(object, "users");
        activity.banners = CommonUtils.AV(object, "banners");
        activity.products = CommonUtils.AV(object, "products");
        // With no products only the empty view is shown; the adapter and header are not refreshed,
        // though users and banners were still replaced.
        if (activity.products.length() == 0) {
            activity.loadingView.showEmpty();
        } else {
            activity.loadingView.hideLoading();
            activity.adapter.notifyDataSetChanged();
            activity.updateHeader();
        }
    }
}
