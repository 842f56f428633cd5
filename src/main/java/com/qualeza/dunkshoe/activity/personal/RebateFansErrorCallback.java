/*
 * Response callback for the fans list that switches the activity's state layout to its error view
 * and ignores the response.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class RebateFansErrorCallback implements ApiClient.ResponseCallback {
  final MyRebateFansActivity activity;

  RebateFansErrorCallback(MyRebateFansActivity activity) {
    this.activity = activity;
  }

  @Override
  public void invoke(JSONObject response) {
    activity.stateLayout.showError();
  }
}
