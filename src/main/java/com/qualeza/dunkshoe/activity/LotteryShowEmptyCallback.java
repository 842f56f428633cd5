/*
 * Response callback whose invoke does nothing; it keeps a LotteryShowActivity reference but leaves
 * the activity and the payload untouched.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class LotteryShowEmptyCallback
    implements ApiClient.ResponseCallback
{

    final LotteryShowActivity activity;

    LotteryShowEmptyCallback(LotteryShowActivity lotteryshowactivity)
    {
        activity = lotteryshowactivity;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
    }
}
