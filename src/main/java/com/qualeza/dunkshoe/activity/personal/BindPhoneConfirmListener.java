package com.qualeza.dunkshoe.activity.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.LinkedHashMap;

/**
 * Bind phone: asks for the number, stores it, then loads the invite code again.
 */
class BindPhoneConfirmListener implements DialogInterface.OnClickListener {
    final InviteCodeInfoCallback host;

    BindPhoneConfirmListener(InviteCodeInfoCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyInviteCodeActivity activity = host.activity;
        EditText phoneInput = new EditText(activity);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        new AlertDialog.Builder(activity).setTitle("绑定手机").setView(phoneInput)
                .setPositiveButton("确定", (phoneDialog, button) -> {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("phone", phoneInput.getText().toString().trim());
                    UserApiClient.httpHandler(activity).putData(ApiPaths.bindingPhonePath(), params,
                            response -> activity.loadInfo(), error -> CommonUtils.alert(activity, CommonUtils.optString(error, "error")));
                })
                .setNegativeButton("取消", null).show();
    }
}
