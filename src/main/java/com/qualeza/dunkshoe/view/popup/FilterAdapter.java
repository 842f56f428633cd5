/*
 * Binds each FilterBean into a MaterialButton cell, showing its name and using isCheck as the
 * selected state. The adapter starts with no data, and FilterPopup fills it through setNewData.
 */
package com.qualeza.dunkshoe.view.popup;

import android.support.design.button.MaterialButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.dunkshoe.R;
import com.qualeza.model.appraise.appraiser.FilterBean;

/**
 * 过滤条件适配器
 */
public class FilterAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    public FilterAdapter() {
        super(R.layout.item_appraise_filter, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterBean item) {
        MaterialButton button = helper.getView(R.id.item_appraiser_btn_filter);
        button.setText(item.name);
        button.setSelected(item.isCheck);
    }
}
