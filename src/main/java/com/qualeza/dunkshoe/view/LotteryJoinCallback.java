/*
 * Success callback for the lottery join request sent by LotteryJoinDialog. When the response's
 * success flag is true, it opens LotteryJoinShowActivity with the returned number and records the
 * "v25_join_lottery" event. It then posts an ActivityTarget on the default EventBus and closes the
 * dialog. Otherwise it shows the server's message in an alert and gives the confirm button a
 * listener again so the user can retry.
 */
package com.qualeza.dunkshoe.view;

import android.content.Intent;

import com.qualeza.dunkshoe.activity.LotteryJoinShowActivity;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.bean.ActivityTarget;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class LotteryJoinCallback implements ApiClient.ResponseCallback {
    final LotteryJoinDialog dialog;

    LotteryJoinCallback(LotteryJoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void invoke(JSONObject obj) {
        if (CommonUtils.BV(obj, "success")) {

            String number = CommonUtils.V(obj, "number");
            Intent intent = new Intent(this.dialog.context, LotteryJoinShowActivity.class);
            intent.putExtra("number", number);
            CommonUtils.mobClickEvent(this.dialog.context, "v25_join_lottery");
            this.dialog.context.startActivity(intent);
            EventBus.getDefault().post(new ActivityTarget("LotteryShowActivity"));
            this.dialog.dismiss();

        } else {

            String message = CommonUtils.V(obj, "message");
            CommonUtils.customAlert(this.dialog.context, message, "知道了");
            // Passing false installs RejoinClickListener, replacing the null listener that
            // joinLottery set while the request was pending.
            this.dialog.setConfirmEnabled(false);
        }
    }
}
