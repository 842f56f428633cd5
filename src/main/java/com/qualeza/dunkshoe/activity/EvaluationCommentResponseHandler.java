/*
 * API callback owned by the evaluation comment screen; it receives the response but reads nothing
 * from it and changes no state.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class EvaluationCommentResponseHandler implements ApiClient.Callback {
    final EvaluationCommentActivity activity;

    EvaluationCommentResponseHandler(EvaluationCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
    }
}
