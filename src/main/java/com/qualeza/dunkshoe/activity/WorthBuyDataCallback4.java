/*
 * Replaces the worth-buy items with the response's data value and refreshes the adapter. When
 * there are items, it scrolls the list back to the top.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class WorthBuyDataCallback4 implements ApiClient.ResponseCallback {
    final WorthBuyIndexActivity activity;

    WorthBuyDataCallback4(WorthBuyIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        // 获取数据成功，将内容存入JsonArray，用于listview适配器设定值
        activity.items = CommonUtils.AV(data, "data");
        activity.adapter.notifyDataSetChanged();
        // 将listview滑动至数据开始处
        if (activity.items.length() > 0) activity.listView.setSelection(0);
    }
}
