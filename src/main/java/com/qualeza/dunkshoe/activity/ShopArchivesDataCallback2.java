/*
 * Response callback that replaces ShopArchivesActivity.items with the response's "data" array and
 * then notifies the adapter, so the list redraws from the new items.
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
        activity.items = CommonUtils.AV(jsonobject, "data");
        activity.adapter.notifyDataSetChanged();
    }
}
