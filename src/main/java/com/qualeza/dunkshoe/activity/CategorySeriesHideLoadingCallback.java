/*
 * Response callback that only hides the CategorySeriesActivity loading view; it never reads the
 * JSON payload it receives.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class CategorySeriesHideLoadingCallback
    implements ApiClient.ResponseCallback
{

    final CategorySeriesActivity activity;

    CategorySeriesHideLoadingCallback(CategorySeriesActivity categoryseriesactivity)
    {
        activity = categoryseriesactivity;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
        activity.loadingView.hideLoading();
    }
}
