/*
 * On a failed topic request, dismisses the activity's loading dialog in its failure form; the
 * response itself is ignored.
 */
package com.qualeza.dunkshoe.camera.ui;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class TopicFailureCallback implements ApiClient.ResponseCallback {

    final SelectTopicActivity activity;

    TopicFailureCallback(SelectTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        activity.loadingDialog.dismissWithFailure();
    }
}
