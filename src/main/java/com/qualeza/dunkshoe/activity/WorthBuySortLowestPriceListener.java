/*
 * Sort-menu item for lowest price: sets sort to cheap and reloads the list, closes the popup, and
 * labels the sort button with the matching text.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.PopupWindow;

class WorthBuySortLowestPriceListener implements View.OnClickListener {
    final WorthBuyArthivesActivity activity;
    final PopupWindow window;

    WorthBuySortLowestPriceListener(WorthBuyArthivesActivity activity,
                                    PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        activity.sort = "cheap";
        activity.reload();
        window.dismiss();
        activity.sortLabel.setText("价格最低");
    }
}
