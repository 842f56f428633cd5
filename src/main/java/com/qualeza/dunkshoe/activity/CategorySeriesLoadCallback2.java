/*
 * Response callback that hides the CategorySeriesActivity loading view, puts the response's
 * "products" array into the list adapter and stores that same array in productCache at the index
 * given at construction.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class CategorySeriesLoadCallback2
    implements ApiClient.ResponseCallback
{

    final CategorySeriesActivity activity;
    final int index;

    CategorySeriesLoadCallback2(CategorySeriesActivity categoryseriesactivity, int i)
    {
        activity = categoryseriesactivity;
        index = i;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
        activity.loadingView.hideLoading();
        // The adapter is cleared before the append, so the list shows only this response's
        // products.
        activity.adapter.clear();
        JSONArray products = CommonUtils.AV(jsonobject, "products");
        activity.adapter.appendDatas(products);
        activity.adapter.notifyDataSetChanged();
        activity.productCache.set(index, products);
    }
}
