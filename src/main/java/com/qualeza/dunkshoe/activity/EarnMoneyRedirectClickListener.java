/*
 * Click listener bound to one JSON resource; each click hands that resource and the activity to
 * CommonUtils.redirectToResource.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

//跳转链接
class EarnMoneyRedirectClickListener implements View.OnClickListener {
    final EarnMoneyActivity activity;
    final JSONObject resource;

    EarnMoneyRedirectClickListener(EarnMoneyActivity earnMoneyActivity, JSONObject resource) {
        this.activity = earnMoneyActivity;
        // The resource is fixed at construction, so each view needs its own listener.
        this.resource = resource;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.redirectToResource(activity, resource);
    }
}
