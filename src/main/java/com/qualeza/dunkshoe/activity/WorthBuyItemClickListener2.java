/*
 * Opens WorthBuyShowActivity for a tapped deal row, copies the item's id, post_id, webview_url,
 * post_url and url into intent extras, and logs a worthBuy click event.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class WorthBuyItemClickListener2
    implements android.widget.AdapterView.OnItemClickListener
{

    final WorthBuyIndexActivity activity;

    WorthBuyItemClickListener2(WorthBuyIndexActivity worthbuyindexactivity)
    {
        activity = worthbuyindexactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // With no items loaded, every tap is ignored, including taps on the header.
        if (activity.items == null || activity.items.length() == 0)
        {
            return;
        } else
        {
            // position 0 is the list header
            JSONObject item = CommonUtils.OV(activity.items, i - 1);
            Intent intent = new Intent();
            intent.putExtra("shoeId", CommonUtils.V(item, "id"));
            intent.putExtra("mPostId", CommonUtils.V(item, "post_id"));
            intent.putExtra("webviewUrl", CommonUtils.V(item, "webview_url"));
            intent.putExtra("postUrl", CommonUtils.V(item, "post_url"));
            intent.putExtra("url", CommonUtils.V(item, "url"));
            // setClass picks the target explicitly after the extras are filled in.
            intent.setClass(activity, com.qualeza.dunkshoe.activity.WorthBuyShowActivity.class);
            activity.startActivity(intent);
            // The event is logged only after startActivity, once a valid row has been tapped.
            CommonUtils.mobClickEvent(activity, "worthBuy");
            return;
        }
    }
}
