package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Appends the next page of brand categories and ends the list's loading state.
 */
class CategoryLoadMoreSuccessListener implements ApiClient.ResponseCallback {
    final BrandFragment fragment;

    CategoryLoadMoreSuccessListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke(JSONObject response) {
        JSONArray more = CommonUtils.AV(response, "categories");
        for (int i = 0; i < more.length(); i++) {
            fragment.categories.put(CommonUtils.OV(more, i));
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.onLoadMoreComplete();
    }
}
