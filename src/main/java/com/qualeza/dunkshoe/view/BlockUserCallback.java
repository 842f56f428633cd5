package com.qualeza.dunkshoe.view;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.model.User;

import org.json.JSONObject;

/**
 * The chat partner is blocked: kept in the user's block list, whose pages then stay closed.
 */
class BlockUserCallback implements ApiClient.ResponseCallback {
    final ChatMoreDialog dialog;

    BlockUserCallback(ChatMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void invoke(JSONObject response) {
        User.blockUser(((ChatActivity) dialog.context).BlockUserId);
        CommonUtils.showCenterToast(dialog.context, "已拉黑");
    }
}
