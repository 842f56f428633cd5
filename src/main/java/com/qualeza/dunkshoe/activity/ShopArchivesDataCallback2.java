/*
 * Callback for a paged API response for ShopArchivesActivity: it writes into the activity's
 * records, adapter and list view, so it only works once those fields are set on the activity.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShopArchivesDataCallback2
    implements ApiClient.ResponseCallback
{

    final ShopArchivesActivity activity;

    ShopArchivesDataCallback2(ShopArchivesActivity shoparchivesactivity1)
    {
        activity = shoparchivesactivity1;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
        // Appends the next page to the records and ends the list's load-more state.
        activity.records = CommonUtils.concatArray(activity.records, CommonUtils.AV(jsonobject, "data"));
        // The adapter is notified only after the records field has been replaced, and the
        // load-more state ends last.
        activity.adapter.notifyDataSetChanged();
        activity.listView.onLoadMoreComplete();
    }
}
