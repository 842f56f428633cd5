/*
 * Runnable that, when run, calls requestLayout on the HorizontalListView passed to its
 * constructor.
 */
package com.qualeza.dunkshoe.view;

class HorizontalListLayoutRunnable implements Runnable {

    final HorizontalListView listView;

    HorizontalListLayoutRunnable(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    public void run() {
        this.listView.requestLayout();
    }
}
