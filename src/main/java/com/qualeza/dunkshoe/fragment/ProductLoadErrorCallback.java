/*
 * Failure handler for the product collection request; whatever the response holds, it switches the
 * fragment's default layout to its error state.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class ProductLoadErrorCallback implements ApiClient.ResponseCallback {
    final MyCollectionProductFragment fragment;

    ProductLoadErrorCallback(MyCollectionProductFragment productFragment) {
        fragment = productFragment;
    }

    @Override
    public void invoke(JSONObject response) {
        fragment.defaultLayout.showError();
    }
}
