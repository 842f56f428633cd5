/*
 * Click handler for one picture in a feed's photo pager. It puts the pager adapter's whole item
 * list under "datas" and the clicked position under "selectItem" into a JSON object. It then
 * redirects to FeedPicturesActivity, using the feed adapter's context cast to Activity.
 */
package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.view.View;

import com.qualeza.dunkshoe.activity.FeedPicturesActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class FeedPictureClickListener implements View.OnClickListener {
    final com.qualeza.dunkshoe.feed.PhotoPagerAdapter adapter;
    final int position;

    FeedPictureClickListener(com.qualeza.dunkshoe.feed.PhotoPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JSONObject data = new JSONObject();
        CommonUtils.put(data, "datas", adapter.items);
        CommonUtils.put(data, "selectItem", position);
        CommonUtils.redirectTo((Activity) adapter.feedAdapter.context,
                FeedPicturesActivity.class, data);
    }
}
