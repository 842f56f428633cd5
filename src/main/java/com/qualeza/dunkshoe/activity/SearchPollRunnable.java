/*
 * Self-rescheduling poll: while searched is false, it searches a non-empty keyword or shows
 * history once when the keyword is empty.
 */
package com.qualeza.dunkshoe.activity;

class SearchPollRunnable implements Runnable {
    final SearchActivity activity;

    SearchPollRunnable(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Rescheduled first, so polling continues even when the work below throws.
            activity.handler.postDelayed(this, activity.pollInterval);
            if (!activity.searched) {
                if (!activity.keyword.equals("")) {
                        activity.search();
                        activity.historyShown = false;
                        // Setting searched stops further searches until the activity clears it.
                        activity.searched = true;
                } else {
                    if (!activity.historyShown) {
                        activity.historyShown = true;
                        activity.showHistory();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
