/*
 * Sort-menu item for newest first: sets sort to an empty string and reloads, closes the popup, and
 * labels the sort button as latest posted.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.PopupWindow;

class WorthBuySortLatestListener implements View.OnClickListener {
    final WorthBuyArthivesActivity activity;
    final PopupWindow window;

    WorthBuySortLatestListener(WorthBuyArthivesActivity activity,
                               PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        activity.sort = "";
        activity.reload();
        window.dismiss();
        activity.sortLabel.setText("最新发布");
    }
}
