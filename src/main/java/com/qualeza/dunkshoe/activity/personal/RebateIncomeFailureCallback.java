/*
 * Failure callback for income requests that behaves like the error callback: it shows the same
 * long network-problem toast and ignores the response.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class RebateIncomeFailureCallback implements ApiClient.ResponseCallback {
  final MyRebateIncomeAvtivity activity;

  RebateIncomeFailureCallback(MyRebateIncomeAvtivity activity) {
    this.activity = activity;
  }

  @Override
  public void invoke(JSONObject response) {
    Toast.makeText(activity, "网络不给力", Toast.LENGTH_LONG).show();
  }
}
