/*
 * Opens a chat with the order's customer service user and then reports the contact to the server.
 * The click does nothing without order data, and shows an alert instead when the order has no
 * service user. Otherwise it builds the chat intent from that user's id, nickname and avatar,
 * starts the chat, and only then sends the contact request.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.easemob.chatuidemo.activity.ChatActivity;

import org.json.JSONObject;

// “联系客服”按钮点击事件
class HTProductOrderServiceClickListener implements View.OnClickListener {
    final HTProductOrderActivity activity;

    HTProductOrderServiceClickListener(HTProductOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.orderData == null) { // 订单为空，直接退出
            return;
        }
        // 获取客服对象
        JSONObject serviceUser = CommonUtils.OV(activity.orderData, "service_user");
        // When there is no service user, the alert replaces the chat screen and no contact request
        // is sent.
        if (serviceUser == null) {
            CommonUtils.customAlert(activity, "没有客服", "确定");
            return;
        }
        android.content.Intent intent2 = new android.content.Intent(activity, ChatActivity.class);
        // Chat ids carry a "qualeza" prefix; an id of 42 gives "qualeza42".
        intent2.putExtra("userId", "qualeza" + CommonUtils.V(serviceUser, "id"));
        intent2.putExtra("nickName", CommonUtils.V(serviceUser, "nick_name"));
        intent2.putExtra("avatorUrl", CommonUtils.V(serviceUser, "avator_url"));
        // The chat screen is started before the contact request goes out, so it opens whatever
        // that request returns.
        activity.startActivity(intent2);
        // 请求联系客服接口
        UserApiClient.httpHandler(activity).getData(ApiPaths.contactPath(),
                null, new EmptyResponseCallback(this),
                new ShopNoopCallback(this));
    }
}
