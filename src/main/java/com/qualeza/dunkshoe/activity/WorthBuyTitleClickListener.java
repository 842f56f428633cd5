/*
 * Click handler bound to one result item that copies that item's title into the search screen's
 * input box when tapped.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class WorthBuyTitleClickListener implements View.OnClickListener {
    final WorthBuySearchActivity activity;
    final JSONObject item;

    WorthBuyTitleClickListener(WorthBuySearchActivity activity, JSONObject item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText(CommonUtils.V(item, "title"));
    }
}
