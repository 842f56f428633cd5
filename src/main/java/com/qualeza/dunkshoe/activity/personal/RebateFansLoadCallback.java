/*
 * Handles the fans list response by storing the users array on the activity. An empty array shows
 * the empty state; otherwise it hides loading, refreshes the adapter, shows the count label and
 * wires up listeners.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class RebateFansLoadCallback implements ApiClient.ResponseCallback {
  final MyRebateFansActivity activity;

  RebateFansLoadCallback(MyRebateFansActivity activity) {
    this.activity = activity;
  }

  @Override
  public void invoke(JSONObject response) {
    activity.users = CommonUtils.AV(response, "users");
    if (activity.users.length() == 0) {
      activity.stateLayout.showEmpty();
    } else {
      activity.stateLayout.hideLoading();
      activity.adapter.notifyDataSetChanged();
      // count is stored before the label is updated because setText reads it back from the
      // activity.
      activity.count = CommonUtils.V(response, "count");
      ((TextView)activity.findViewById(R.id.news_comment_count)).setVisibility(View.VISIBLE);
      ((TextView)activity.findViewById(R.id.news_comment_count)).setText(activity.count);
      // Listeners are attached only when there is data, so an empty response leaves them unset.
      activity.initListeners();
    }
  }
}
