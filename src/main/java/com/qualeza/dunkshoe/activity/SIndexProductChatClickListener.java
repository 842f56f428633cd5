/*
 * Opens a chat with the product's customer-service user. Before that it checks that product data
 * has loaded and that the user is logged in.
 */
package com.qualeza.dunkshoe.activity;

import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.model.User;
import com.easemob.chatuidemo.activity.ChatActivity;

import org.json.JSONObject;

class SIndexProductChatClickListener implements View.OnClickListener {
    final SIndexProductShowActivity activity;

    SIndexProductChatClickListener(SIndexProductShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each failed check returns early. With no data the tap does nothing; a logged-out user
        // gets the login prompt; a missing service_user under "shoe" gets an alert.
        if (this.activity.productData == null) {
            return;
        }
        if (!User.isLogin(this.activity)) {
            CommonUtils.needLoginAlert(this.activity);
            return;
        }
        JSONObject jsonObject = CommonUtils.OV(this.activity.productData, "shoe");
        JSONObject serviceUser = CommonUtils.OV(jsonObject, "service_user");
        if (serviceUser == null) {
            CommonUtils.customAlert(this.activity, "没有客服", "确定");
            return;
        }

        // The event is recorded only after all three checks have passed.
        CommonUtils.mobClickEvent(this.activity, "sindex_sku_show_im");
        Intent intent = new Intent(this.activity, ChatActivity.class);
        // The chat id is the service user's id with the "qualeza" prefix, e.g. id 42 becomes
        // "qualeza42".
        intent.putExtra("userId", "qualeza" + CommonUtils.V(serviceUser,"id"));
        intent.putExtra("nickName", CommonUtils.V(serviceUser, "nick_name"));
        intent.putExtra("avatorUrl", CommonUtils.V(serviceUser, "avator_url"));
        // The product link ends with the activity's skuId; for example, skuId 15 gives a path
        // ending in "/15".
        intent.putExtra("productLink", "http://sneaker-index.example/shoe_skus/" + this.activity.skuId);

        this.activity.startActivity(intent);

    }
}
