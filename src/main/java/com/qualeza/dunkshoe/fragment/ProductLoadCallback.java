package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the collected products, two a row, in place of those shown; none shows the empty state.
 */
class ProductLoadCallback implements ApiClient.ResponseCallback {
    final MyCollectionProductFragment fragment;

    ProductLoadCallback(MyCollectionProductFragment productFragment) {
        fragment = productFragment;
    }

    @Override
    public void invoke(JSONObject response) {
        JSONArray products = CommonUtils.AV(response, "data");
        fragment.appendRows(products, true);
        fragment.adapter.notifyDataSetChanged();
        if (products.length() == 0) {
            fragment.defaultLayout.showEmpty();
        } else {
            fragment.defaultLayout.hideLoading();
        }
    }
}
