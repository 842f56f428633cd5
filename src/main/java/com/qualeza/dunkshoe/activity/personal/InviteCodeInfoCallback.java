/*
 * Handles the invite-code response: closes the loading dialog, stores the code, coin count and raw
 * response on the activity, and fills in the reward message. It then shows either the code or a
 * bind-phone prompt.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.text.Html;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

class InviteCodeInfoCallback implements ApiClient.ResponseCallback {
    final MyInviteCodeActivity activity;

    InviteCodeInfoCallback(MyInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        this.activity.loadingDialog.dismiss();
        this.activity.inviteCode = CommonUtils.optString(response, "invite_code");
        this.activity.coinCount = CommonUtils.optString(response, "coin_count");
        // Looked up before the branch because both paths below write to it.
        this.activity.inviteCodeText = (TextView) this.activity.findViewById(R.id.invite_code_text);
        ((TextView) this.activity.findViewById(R.id.textView6)).setText(Html.fromHtml("每成功邀请一位朋友加入get，双方均可获得<font color=#F5A623>" + this.activity.coinCount + "</font>个金币奖励! <font color=#25AEEB>查看金币用途>></font>"));
        // Stored before the check, because the check reads it back from the activity.
        this.activity.inviteInfo = response;
        // Only the exact string "false" leads to the prompt; any other value shows the code.
        if (CommonUtils.optString(this.activity.inviteInfo, "is_binding_phone").equals("false")) {
            this.activity.inviteCodeText.setText("请先绑定手机号码");
            this.activity.inviteCodeText.setTextSize(18.0f);
            CommonUtils.customAlert(this.activity, "该激活码需绑定手机方能使用", "绑定手机", new BindPhoneConfirmListener(this), "取消", new BindPhoneCancelListener(this));
            // Returning here keeps the code from overwriting the prompt text.
            return;
        }
        this.activity.inviteCodeText.setText(this.activity.inviteCode);
    }
}
