/*
 * Handles the response to the brand screen's category request. It hides the loading state and
 * stores the "categories" and "hot_brands" arrays on the fragment. It sets both before rebuilding
 * the header brands and refreshing the adapter, so those steps read the new arrays.
 */
package com.qualeza.dunkshoe.fragment;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class CategoryDataCallback implements ApiClient.ResponseCallback {
    final BrandFragment fragment;
    CategoryDataCallback(BrandFragment fragment) {
        this.fragment = fragment;
    }
    public void invoke(JSONObject apiResult) {
        this.fragment.layout.hideLoading();
        this.fragment.categories = CommonUtils.AV(apiResult, "categories");
        this.fragment.brands = CommonUtils.AV(apiResult, "hot_brands");
        this.fragment.bindHeaderBrands();
        this.fragment.adapter.notifyDataSetChanged();
    }
}
