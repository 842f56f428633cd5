/*
 * Dialog listener for a successful sign-up that finishes the current activity, posts an
 * ActivityTarget naming SignUpActivity on the default EventBus, and redirects to MainActivity with
 * selectItem set to "0".
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.bean.ActivityTarget;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class SignUpSuccessDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final SignUpSuccessHolder owner;

    SignUpSuccessDialogListener(SignUpSuccessHolder signupsuccessholder)
    {
        owner = signupsuccessholder;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.activity.finish();
        EventBus.getDefault().post(new ActivityTarget("SignUpActivity"));
        JSONObject params = new JSONObject();
        CommonUtils.put(params, "selectItem", "0");
        // The finished activity still serves as the context here, because finish only schedules
        // the close and does not end the activity at once.
        CommonUtils.redirectTo(owner.activity, MainActivity.class, params);
    }
}
