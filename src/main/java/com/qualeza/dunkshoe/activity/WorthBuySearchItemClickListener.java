/*
 * Opens the detail screen for a tapped search result. It copies the url, post id, post url and
 * webview url from the result JSON into extras, then logs an event.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class WorthBuySearchItemClickListener implements AdapterView.OnItemClickListener {
    final WorthBuySearchActivity activity;

    WorthBuySearchItemClickListener(WorthBuySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while no results are loaded.
        if (this.activity.searchResults == null || this.activity.searchResults.length() == 0) {
            return;
        }
        // 列表带有表头，数据下标需减一
        JSONObject itemObject = CommonUtils.OV(this.activity.searchResults, position - 1);
        Intent intent = new Intent();
        intent.putExtra("url", CommonUtils.V(itemObject, "url"));
        intent.putExtra("mPostId", CommonUtils.V(itemObject, "post_id"));
        intent.putExtra("postUrl", CommonUtils.V(itemObject, "post_url"));
        intent.putExtra("webviewUrl", CommonUtils.V(itemObject, "webview_url"));
        intent.setClass(this.activity, WorthBuyShowActivity.class);
        this.activity.startActivity(intent);

        // The event is logged after the detail activity has been started.
        CommonUtils.mobClickEvent(this.activity, "worth_buy_show");
    }

}
