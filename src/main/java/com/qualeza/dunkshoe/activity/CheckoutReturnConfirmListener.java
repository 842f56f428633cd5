/*
 * Confirm button of the alert shown after a successful return request: posts an ActivityTarget
 * carrying the activity's eventName on the default EventBus, closes the dialog and finishes the
 * activity.
 */
package com.qualeza.dunkshoe.activity;

import android.content.DialogInterface;

import com.qualeza.dunkshoe.bean.ActivityTarget;

import de.greenrobot.event.EventBus;

class CheckoutReturnConfirmListener implements DialogInterface.OnClickListener {
    final ReturnRequestCallback holder;

    CheckoutReturnConfirmListener(ReturnRequestCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new ActivityTarget(holder.holder.activity.eventName));
        dialog.dismiss();
        holder.holder.activity.finish();
    }
}
