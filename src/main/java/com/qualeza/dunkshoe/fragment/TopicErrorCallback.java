/*
 * Response callback that, when the JSON has an "errors" key, shows that value as an alert over the
 * activity reached through the listener's adapter; otherwise it does nothing.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class TopicErrorCallback implements ApiClient.ResponseCallback {
  final TopicFollowListener listener;
  TopicErrorCallback(TopicFollowListener listener) {
    this.listener = listener;
  }

  @Override
  public void invoke(JSONObject p) {
    if(p.has("errors")){
      CommonUtils.alert(listener.adapter.outer.getActivity(), CommonUtils.optString(p, "errors"));
    }
  }
}
