/*
 * Shows each service as a row with its name and its price, where the price is formatted by the
 * unit_price_float string resource.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.second;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.model.order.second.ServiceBean;

public class ServiceShowAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {

    public ServiceShowAdapter() {
        super(R.layout.item_service_show);
    }


    @Override
    protected void convert(BaseViewHolder holder, ServiceBean serviceBean) {

        holder.setText(R.id.item_service_text_name, serviceBean.name);

        SpannableString spanString =
                new SpannableString(mContext.getString(R.string.unit_price_float, serviceBean.price));
        // Shrinks only the first character of the formatted price to 12 dip, since the true flag
        // means dip units, and leaves the rest at the layout's size.
        spanString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.item_service_text_price, spanString);
    }
}
