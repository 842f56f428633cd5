/*
 * Response handler that only dismisses the owner's loadingDialog and changes neither the items nor
 * the list's refresh state.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ListRefreshDismissCallback implements ApiClient.ResponseCallback {
    final ListOwner owner;

    ListRefreshDismissCallback(ListOwner owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(JSONObject response) {
        owner.loadingDialog.dismiss();
    }
}
