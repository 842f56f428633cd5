/*
 * Popup dismiss listener that tells the archives activity its popup closed by calling
 * onPopupDismissed.
 */
package com.qualeza.dunkshoe.activity;

import android.widget.PopupWindow;

class WorthBuyArchivesDismissListener implements PopupWindow.OnDismissListener {
    final WorthBuyArthivesActivity activity;

    WorthBuyArchivesDismissListener(WorthBuyArthivesActivity worthBuyArchivesActivity) {
        this.activity = worthBuyArchivesActivity;
    }

    @Override
    public void onDismiss() {
        activity.onPopupDismissed();
    }
}
