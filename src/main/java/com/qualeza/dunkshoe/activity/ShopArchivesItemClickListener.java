/*
 * Handles a tap on a shop list row by hiding the keyboard and opening ShopShowActivity for the
 * tapped shop, passing its id as an intent extra.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShopArchivesItemClickListener implements AdapterView.OnItemClickListener {
    final ShopArchivesActivity activity;

    ShopArchivesItemClickListener(ShopArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.hideKeyboard();
        // With no loaded records, the tap is ignored and no adapter item is looked up or opened.
        if (activity.records == null || activity.records.length() == 0) {
            return;
        }
        // The item comes from the adapter rather than records, so the position follows the adapter's
        // own indexing.
        JSONObject jsonObject = (JSONObject) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        // The value passed to CommonUtils.V with key "id" is sent under the extra name "shopId",
        // which the receiving activity must use to find it.
        String shopId = CommonUtils.V(jsonObject, "id");
        intent.putExtra("shopId", shopId);
        intent.setClass(activity, ShopShowActivity.class);
        activity.startActivity(intent);
    }

}
