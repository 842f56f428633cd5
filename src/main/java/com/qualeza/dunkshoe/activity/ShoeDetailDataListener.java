/*
 * Loads ShoeDetailActivity from a server reply. It closes the progress HUD and stores the shoe,
 * its related news and the notice flag, then refreshes the views. Last, it copies the sharing
 * fields out of the shoe.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class ShoeDetailDataListener implements ApiClient.ResponseCallback {
    final ShoeDetailActivity activity;

    ShoeDetailDataListener(ShoeDetailActivity shoeDetailActivity) {
        this.activity = shoeDetailActivity;
    }

    @Override
    public void invoke(JSONObject response) {
        this.activity.progressHud.dismiss();

        this.activity.shoe = CommonUtils.OV(response, "shoe");
        this.activity.relatedNews = CommonUtils.AV(response, "related_news");
        this.activity.isNotice = CommonUtils.V(response, "is_notice");

        // The fields are assigned before these three calls, so binding, the news adapter and
        // updateViews all work from the new reply.
        this.activity.bindShoeData();
        this.activity.newsAdapter.notifyDataSetChanged();
        this.activity.updateViews();

        // Share title, title, thumbnail and variation URL are taken from the shoe object and set
        // only after the view refresh calls.
        activity.shareTitle =
                CommonUtils.V(this.activity.shoe, "share_title");
        activity.title =
                CommonUtils.V(this.activity.shoe, "title");
        activity.imageThumb =
                CommonUtils.V(this.activity.shoe, "image_thumb");
        activity.variationUrl =
                CommonUtils.V(this.activity.shoe, "variation_url");
    }

}
