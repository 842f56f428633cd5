/*
 * Response callback that, when invoked, dismisses the progress dialog of the given list fragment
 * and ignores the response body.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class DismissOnSuccessCallback implements ApiClient.ResponseCallback {
    final BaseListFragment fragment;

    DismissOnSuccessCallback(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke(JSONObject response) {
        fragment.progressDialog.dismiss();
    }
}
