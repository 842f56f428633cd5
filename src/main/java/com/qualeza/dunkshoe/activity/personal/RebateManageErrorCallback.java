/*
 * Error callback for the manage screen that shows a long toast with the fixed network-problem
 * message in Chinese and ignores the response.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class RebateManageErrorCallback implements ApiClient.ResponseCallback {
  final MyRebateManageActivity activity;

  RebateManageErrorCallback(MyRebateManageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void invoke(JSONObject response) {
    Toast.makeText(activity, "网络不给力", Toast.LENGTH_LONG).show();
  }
}
