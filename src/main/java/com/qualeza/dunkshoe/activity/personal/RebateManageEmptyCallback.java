/*
 * Response callback for the manage screen whose invoke does nothing, so responses routed here are
 * discarded.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class RebateManageEmptyCallback implements ApiClient.ResponseCallback {
  final MyRebateManageActivity activity;

  RebateManageEmptyCallback(MyRebateManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void invoke(JSONObject response) {

  }
}
