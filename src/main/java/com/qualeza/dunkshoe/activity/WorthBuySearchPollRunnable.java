/*
 * Polling task for the search screen. Each run reschedules itself on the activity's handler after
 * pollDelay, then does work only while the activity's searched flag is false.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class WorthBuySearchPollRunnable implements Runnable {
    final WorthBuySearchActivity activity;

    WorthBuySearchPollRunnable(WorthBuySearchActivity wA) {
        this.activity = wA;
    }

    public void run() {
        try {
            // 定时检查关键字，有变化时才发起搜索
            this.activity.handler.postDelayed(this, activity.pollDelay);
            if (this.activity.searched == false) {
                // An empty keyword clears any shown results and shows the placeholder again. A
                // non-empty keyword runs one search and sets searched, so later runs skip it.
                if (this.activity.keyword.equals("")) {
                    if (this.activity.searchResults != null) {
                        this.activity.searchResults = null;
                        this.activity.adapter.notifyDataSetChanged();
                        this.activity.placeholderView.setVisibility(View.VISIBLE);
                    }

                } else {
                    this.activity.search();
                    this.activity.searched = true;
                }
            }
        } catch (Exception e) {

        }
    }

}
