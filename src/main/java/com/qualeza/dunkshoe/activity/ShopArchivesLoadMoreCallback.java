/*
 * Response callback that only tells the ShopArchivesActivity list view that a load-more request
 * has finished, without reading the response.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ShopArchivesLoadMoreCallback
    implements ApiClient.ResponseCallback
{

    final ShopArchivesActivity activity;

    ShopArchivesLoadMoreCallback(ShopArchivesActivity shoparchivesactivity1)
    {
        activity = shoparchivesactivity1;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
        activity.listView.onLoadMoreComplete();
    }
}
