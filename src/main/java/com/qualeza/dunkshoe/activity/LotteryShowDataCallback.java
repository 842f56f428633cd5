/*
 * Response callback that stores the whole response as LotteryShowActivity.data and then calls
 * showLottery, so showLottery runs only after data is set.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class LotteryShowDataCallback
    implements ApiClient.ResponseCallback
{

    final LotteryShowActivity activity;

    LotteryShowDataCallback(LotteryShowActivity lotteryshowactivity)
    {
        activity = lotteryshowactivity;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
        activity.data = jsonobject;
        activity.showLottery();
    }
}
