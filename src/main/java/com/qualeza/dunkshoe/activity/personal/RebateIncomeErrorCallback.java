package com.qualeza.dunkshoe.activity.personal;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * Shows a fixed alert; the error response's content is never shown.
 * On the income screen it shows the same long toast as the other income callbacks instead.
 */
class RebateIncomeErrorCallback implements ApiClient.ResponseCallback {
    final MyRebatePostIncomeActivity activity;
    /** The income screen, or null on the post screen. */
    final MyRebateIncomeAvtivity incomeActivity;

    RebateIncomeErrorCallback(MyRebatePostIncomeActivity activity) {
        this.activity = activity;
        this.incomeActivity = null;
    }

    RebateIncomeErrorCallback(MyRebateIncomeAvtivity activity) {
        this.activity = null;
        this.incomeActivity = activity;
    }

    @Override
    public void invoke(JSONObject response) {
        if (incomeActivity != null) {
            Toast.makeText(incomeActivity, "网络不给力", Toast.LENGTH_LONG).show();
            return;
        }
        CommonUtils.customAlert(this.activity, "哎呀，出错了", "请联系get管理员");
    }
}
