/*
 * Response callback for the shoe notice list that switches the activity's state layout to its
 * error view and ignores the response.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ShoeNoticeErrorCallback implements ApiClient.ResponseCallback {
	final MyShoeNoticeActivity activity;

	ShoeNoticeErrorCallback(MyShoeNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void invoke(JSONObject response) {
		activity.stateLayout.showError();
	}
}
