/*
 * Handles the sale records response for a product. It always closes the progress dialog, even when
 * success is false. On success it reads the stock, pre-sale and used-sale arrays from the data
 * object. When all three are empty it shows a hint toast; otherwise it passes all three to
 * showSaleRequests.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.Toast;

import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class SIndexProductShowSalesCallback implements ApiClient.ResponseCallback {
    final SIndexProductShowActivity activity;

    SIndexProductShowSalesCallback(SIndexProductShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(JSONObject data) {
        // Dismissed first so the dialog closes whether or not the response reports success.
        activity.progressDialog.dismiss();
        if (CommonUtils.BV(data, "success")) {
            JSONObject showData = CommonUtils.OV(data, "data");
            //取出3个数据
            JSONArray stockSale = CommonUtils.AV(showData, "stock_sale_requests");
            JSONArray preSale = CommonUtils.AV(showData, "pre_sale_requests");
            JSONArray usedSale = CommonUtils.AV(showData, "used_sale_requests");
            if (stockSale.length() == 0 && preSale.length() == 0 && usedSale.length() == 0) {
                // A duration of 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(activity, "暂无出售记录，您可发布求购信息哦！", 0).show();
            } else {
                activity.showSaleRequests(stockSale, preSale, usedSale);
            }
        }
    }
}
