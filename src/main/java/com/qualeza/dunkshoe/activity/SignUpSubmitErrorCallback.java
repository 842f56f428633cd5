/*
 * Error callback for sign-up submission that dismisses the progress HUD, then shows the response's
 * "errors" value in an alert with a single fixed button label.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class SignUpSubmitErrorCallback
    implements ApiClient.ResponseCallback
{

    final SignUpSubmitActivity activity;

    SignUpSubmitErrorCallback(SignUpSubmitActivity signupsubmitactivity)
    {
        activity = signupsubmitactivity;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
        activity.progressHud.dismiss();
        CommonUtils.customAlert(activity, CommonUtils.V(jsonobject, "errors"), "\u77e5\u9053\u4e86");
    }
}
