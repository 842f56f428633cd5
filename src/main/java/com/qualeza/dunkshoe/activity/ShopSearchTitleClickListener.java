/*
 * Each listener holds one tag object; a click copies its "title" value into the search input,
 * replacing any text already there.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShopSearchTitleClickListener implements View.OnClickListener {
    final ShopSearchActivity activity;
    final JSONObject object;

    ShopSearchTitleClickListener(ShopSearchActivity shopSearchActivity, JSONObject object) {
        this.activity = shopSearchActivity;
        this.object = object;
    }

    @Override
    public void onClick(View v) {
        // Any text watcher on searchInput fires on this setText.
        activity.searchInput.setText(CommonUtils.V(object, "title"));
    }
}
