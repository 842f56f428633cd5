/*
 * Self-rescheduling poll for shop search: while searched is false, a non-empty keyword runs one
 * search, and an empty keyword clears shown results and shows the hint.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

class ShopSearchPoller implements Runnable {
    final ShopSearchActivity activity;

    ShopSearchPoller(ShopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.handler.postDelayed(this, activity.pollInterval);
            if (!activity.searched) {
                if (activity.keyword.equals("")) {
                    // The null check makes the clear run once per emptying rather than on every
                    // tick.
                    if (activity.results != null) {
                        activity.results = null;
                        activity.adapter.notifyDataSetChanged();
                        activity.hintView.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.search();
                    activity.searched = true;
                }
            }
        } catch (Exception e) { }
    }
}
