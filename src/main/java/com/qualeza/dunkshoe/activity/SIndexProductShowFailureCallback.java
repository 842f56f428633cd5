/*
 * Failure callback that dismisses the SIndexProductShowActivity progress HUD with a fixed failure
 * message and ignores the response object.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class SIndexProductShowFailureCallback
    implements ApiClient.ResponseCallback
{

    final SIndexProductShowActivity activity;

    SIndexProductShowFailureCallback(SIndexProductShowActivity sindexproductshowactivity)
    {
        activity = sindexproductshowactivity;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
        activity.progressHud.dismissWithFailure("\u8bf7\u6c42\u5f02\u5e38");
    }
}
