/*
 * Sort-menu item for highest price: sets sort to expensive and reloads the list, closes the popup,
 * and labels the sort button with the matching text.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.PopupWindow;

class WorthBuySortHighestPriceListener implements View.OnClickListener {
    final WorthBuyArthivesActivity activity;
    final PopupWindow window;

    WorthBuySortHighestPriceListener(WorthBuyArthivesActivity activity,
                                     PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        activity.sort = "expensive";
        activity.reload();
        window.dismiss();
        activity.sortLabel.setText("价格最高");
    }
}
