/*
 * Applies the rebate manage response by storing its data array and the whole response on the
 * activity. It then refreshes the adapter, updates views, and toggles between the empty view and
 * the content view.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.view.View;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class RebateManageDataCallback implements ApiClient.ResponseCallback {
  final MyRebateManageActivity activity;

  RebateManageDataCallback(MyRebateManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void invoke(JSONObject response) {
    activity.data = CommonUtils.AV(response, "data");
    activity.adapter.notifyDataSetChanged();
    // The full response is kept because the withdraw callback later reads remain_amount from it.
    activity.response = response;
    activity.updateViews();
    // Visibility is set after updateViews, so an empty data array ends with only the empty view
    // shown.
    if (activity.data.length() == 0) {
      activity.emptyView.setVisibility(View.VISIBLE);
      activity.contentView.setVisibility(View.GONE);
    } else {
      activity.emptyView.setVisibility(View.GONE);
      activity.contentView.setVisibility(View.VISIBLE);
    }
  }
}
