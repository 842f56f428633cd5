/*
 * Click handler that passes the clicked view's tag, as a string, to the sale adapter's filter-tag
 * listener when one is set.
 */
package com.qualeza.dunkshoe.feed;

import android.view.View;

class SaleFilterTagClickListener implements View.OnClickListener {
    final SneakerSaleAdapter adapter;

    SaleFilterTagClickListener(SneakerSaleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String tag = v.getTag().toString();
        if (adapter.filterTagListener != null)
            adapter.filterTagListener.clickTag(tag);
    }
}
