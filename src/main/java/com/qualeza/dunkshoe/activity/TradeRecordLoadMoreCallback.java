/*
 * Appends one more page of trade records from the response's data array, bumping page by one for
 * each non-empty reply.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class TradeRecordLoadMoreCallback implements ApiClient.ResponseCallback {
    final SIndexTradeRecordeActivity activity;

    TradeRecordLoadMoreCallback(SIndexTradeRecordeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject popup) {
        JSONArray newsData = CommonUtils.AV(popup, "data");
        // An empty page leaves page and records unchanged; onLoadMoreComplete runs in both cases.
        if (newsData.length() > 0) {
            activity.page++;
            activity.records = CommonUtils.concatArray(activity.records,newsData);
            activity.adapter.notifyDataSetChanged();
        }
        activity.listView.onLoadMoreComplete();
    }
}
