/*
 * Error callback for income requests that shows a long toast with a fixed network-problem message
 * in Chinese. The response is not read.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class RebateIncomeErrorCallback implements ApiClient.ResponseCallback {
  final MyRebateIncomeAvtivity activity;

  RebateIncomeErrorCallback(MyRebateIncomeAvtivity activity) {
    this.activity = activity;
  }

  @Override
  public void invoke(JSONObject response) {
    Toast.makeText(activity, "网络不给力", Toast.LENGTH_LONG).show();
  }
}
