/*
 * Binds each installment plan JSONObject into an item_staging_pay row of StagingDialog's list.
 * Each row shows the amount built from "mon_pay" and "fq_num" and the "mon_handle_fee" line, and
 * its fee text is visible only when "handle_fee_ratio" equals 0. Unlike PayAdapter, the rows have
 * no selected state.
 */
package com.qualeza.dunkshoe.view.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 支付分期方式
 */
public class StagingPayAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public StagingPayAdapter(List<JSONObject> dataList) {
        super(R.layout.item_staging_pay, dataList);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, JSONObject data) {

        viewHolder.setText(R.id.item_staging_pay_text_amount, mContext.getString(R.string.sneaker_detail_amount, CommonUtils.V(data, "mon_pay"), CommonUtils.V(data, "fq_num")));
        viewHolder.setVisible(R.id.item_staging_pay_text_fee, CommonUtils.IV(data, "handle_fee_ratio") == 0);
        viewHolder.setText(R.id.item_staging_pay_text_handle_fee, mContext.getString(R.string.sneaker_detail_handle_fee, CommonUtils.V(data, "mon_handle_fee")));
    }

}
