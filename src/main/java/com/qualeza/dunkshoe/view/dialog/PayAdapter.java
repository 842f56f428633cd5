/*
 * Binds each installment plan, held as a JSONObject, into an item_pay cell of the payment dialog's
 * grid. The cell's selected look follows the item's "isCheck" key, the amount line combines
 * "mon_pay" and "fq_num", and the fee line shows "mon_handle_fee".
 */
package com.qualeza.dunkshoe.view.dialog;

import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 支付方式
 */

public class PayAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public PayAdapter(List<JSONObject> dataList) {
        super(R.layout.item_pay, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        FrameLayout root = helper.getView(R.id.item_pay_root);
        // PaymentDialog writes "isCheck" on the plans and then refreshes this adapter, and it sets
        // the key true on at most one plan, so at most one cell looks selected.
        root.setSelected(CommonUtils.BV(item, "isCheck"));

        helper.setText(R.id.item_pay_text_amount, mContext.getString(R.string.sneaker_detail_amount,
                CommonUtils.V(item, "mon_pay"), CommonUtils.V(item, "fq_num")));

        helper.setText(R.id.item_pay_text_handle_fee, mContext.getString(R.string.sneaker_detail_handle_fee,
                CommonUtils.V(item, "mon_handle_fee")));
        //是否显示手续费文本
        helper.setVisible(R.id.item_pay_text_fee, CommonUtils.IV(item, "handle_fee_ratio") == 0);

    }
}
