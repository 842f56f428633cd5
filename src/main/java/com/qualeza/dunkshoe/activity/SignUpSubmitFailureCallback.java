/*
 * Failure callback for sign-up submission that dismisses the progress HUD in its failure state and
 * ignores the response payload.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.comm.ApiClient;

import org.json.JSONObject;

class SignUpSubmitFailureCallback
    implements ApiClient.ResponseCallback
{

    final SignUpSubmitActivity activity;

    SignUpSubmitFailureCallback(SignUpSubmitActivity signupsubmitactivity)
    {
        activity = signupsubmitactivity;
    }

    @Override
    public void invoke(JSONObject jsonobject)
    {
        activity.progressHud.dismissWithFailure();
    }
}
