/*
 * Switches the shop archive list to fake stock. It sets is_real to "false", reloads the data,
 * closes the popup and relabels the stock header.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.PopupWindow;

class ShopArchivesFakeStockClickListener implements View.OnClickListener {
    final ShopArchivesActivity activity;
    final PopupWindow popupWindow;

    ShopArchivesFakeStockClickListener(ShopArchivesActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // is_real is assigned before loadData is called, and the popup is closed only after the
        // reload has started.
        activity.is_real = "false";
        activity.loadData();
        popupWindow.dismiss();
        activity.txt_stock.setText("假货数量");
    }
}
