/*
 * Handles the order-cancel response. On success it shows a toast, marks the held order JSON as
 * closed, redraws the status and posts an event addressed to the order list screen. On failure it
 * shows an error alert.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.bean.ActivityTarget;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

class HTProductOrderCancelCallback implements ApiClient.ResponseCallback {
    final HTProductOrderActivity activity;

    HTProductOrderCancelCallback(HTProductOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject responseData) {
        if (CommonUtils.BV(responseData, "success")) {
            // 提示
            Toast.makeText(this.activity, "取消成功", Toast.LENGTH_SHORT).show();
            // The closed state, status "6" with its name and brief, is written into the local
            // order data rather than fetched again. A JSON error is only printed, and the status
            // refresh still runs.
            try {
                activity.orderData.put("status", "6");
                activity.orderData.put("status_name", "交易关闭");
                activity.orderData.put("status_brief", "呃喔～交易关闭了");

            } catch (Exception e) {
                e.printStackTrace();
            }

            this.activity.refreshOrderStatus();

            EventBus.getDefault().post(new ActivityTarget("MyProductOrderActivity"));
        } else {
            // 提示出错
            CommonUtils.customAlert(this.activity, "请求异常", "知道了");
        }
    }
}
