/*
 * Response callback that shows the value of the JSON "errors" key as an alert over the activity
 * reached through the given listener's adapter; a response without that key produces no alert.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class AlertErrorCallback implements ApiClient.ResponseCallback {
  final TopicFollowListener listener;
  AlertErrorCallback(TopicFollowListener listener) {
    this.listener = listener;
  }

  @Override
  public void invoke(JSONObject p) {
    if(p.has("errors")){
      String error = CommonUtils.optString(p, "errors");
      CommonUtils.alert(listener.adapter.outer.getActivity(), error);
    }
  }
}
