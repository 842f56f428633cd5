/*
 * Shows a price table dialog built from the detail_data value of the JSON object captured when the
 * listener was created.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.view.OrderPriceDialog;

import org.json.JSONObject;

// 弹出价目表
class ProductDetailClickListener implements View.OnClickListener {
    final HTProductOrderActivity activity;
    /**
     * Fixed at construction; clicks use this object, not whatever order data the activity holds
     * later.
     */
    final JSONObject detailData;

    ProductDetailClickListener(HTProductOrderActivity activity, JSONObject detailData) {
        this.activity = activity;
        this.detailData = detailData;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, so each tap shows a fresh price table.
        OrderPriceDialog dialog = new OrderPriceDialog(activity,
                CommonUtils.OV(detailData, "detail_data"));
        dialog.show();
    }
}
