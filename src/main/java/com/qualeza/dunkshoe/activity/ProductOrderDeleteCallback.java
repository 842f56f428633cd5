/*
 * Handles the reply to an order delete request. On success it shows a short toast, notifies the
 * order list screen and closes this screen; otherwise it shows a request error alert.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.bean.ActivityTarget;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class ProductOrderDeleteCallback implements ApiClient.ResponseCallback {
    final HTProductOrderActivity activity;

    ProductOrderDeleteCallback(HTProductOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        if (CommonUtils.BV(response, "success")) {
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();

            // notify the order list activity through EventBus
            EventBus.getDefault().post(new ActivityTarget("MyProductOrderActivity"));

            // Finishing comes after the post, so the event goes out before this screen is closed.
            activity.finish();
        } else {
            CommonUtils.customAlert(activity, "抱歉，请求异常", "知道了");
        }
    }
}
