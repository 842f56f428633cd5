/*
 * Click handler for a feed item that starts FeedShowActivity with the item's 'id' as feedId and
 * the adapter's activityName as fromActivity.
 */
package com.qualeza.dunkshoe.feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.qualeza.dunkshoe.activity.FeedShowActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class FeedOpenAltListener implements OnClickListener {
  /**
   * Holds the FeedAdapter, not an Android Context; its context field is cast to Activity, so it
   * must be one.
   */
  final FeedAdapter context;
  final JSONObject item;

  FeedOpenAltListener(FeedAdapter context, JSONObject item) {
    this.context = context;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(context.context, FeedShowActivity.class);
    intent.putExtra("feedId", CommonUtils.V(item, "id"));
    intent.putExtra("fromActivity", context.activityName);
    ((Activity) context.context).startActivity(intent);
  }
}
