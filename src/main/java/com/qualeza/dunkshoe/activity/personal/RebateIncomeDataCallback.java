/*
 * Stores the income response's data array on the activity. When the array holds entries it calls
 * onDataLoaded and refreshes the adapter; when it is empty it calls onNoData.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class RebateIncomeDataCallback implements ApiClient.ResponseCallback {
  final MyRebateIncomeAvtivity activity;

  RebateIncomeDataCallback(MyRebateIncomeAvtivity activity) {
    this.activity = activity;
  }

  @Override
  public void invoke(JSONObject response) {
    activity.data = CommonUtils.AV(response, "data");
    if (activity.data.length() > 0) {
      activity.onDataLoaded();
      activity.adapter.notifyDataSetChanged();
    } else {
      activity.onNoData();
    }
  }
}
