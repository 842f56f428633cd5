/*
 * Click handler that parses the clicked view's tag as an int position and passes the view and
 * position to the sale adapter's tab listener if set.
 */
package com.qualeza.dunkshoe.feed;

import android.view.View;

class SaleTabClickListener implements View.OnClickListener {
    final SneakerSaleAdapter adapter;

    SaleTabClickListener(SneakerSaleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Parsed before the null check, so a non-numeric tag throws even when no listener is set.
        int pos = Integer.parseInt(v.getTag().toString());
        if (adapter.tabClickListener != null)
            adapter.tabClickListener.tabClick(v, pos);
    }
}
