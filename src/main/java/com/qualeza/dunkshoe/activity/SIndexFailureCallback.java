/*
 * Failure handler for a request made from the product screen: it ignores the response body and
 * closes that activity's progress dialog in its failure state with a request-error message.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class SIndexFailureCallback implements ApiClient.ResponseCallback {
    final SIndexProductShowActivity activity;

    SIndexFailureCallback(SIndexProductShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.progressDialog.dismissWithFailure("请求异常");
    }
}
