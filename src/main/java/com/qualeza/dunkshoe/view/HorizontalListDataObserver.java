/*
 * Relays adapter notifications to a HorizontalListView. A change sets its dataChanged flag, and an
 * invalidation calls reset; both then redraw and ask for a new layout.
 */
package com.qualeza.dunkshoe.view;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {

    final HorizontalListView listView;

    HorizontalListDataObserver(HorizontalListView horizontalListView) {
        super();
        this.listView = horizontalListView;
    }

    public void onChanged() {
        // The flag is written under the list view's own lock, the same lock
        // HorizontalListGestureListener holds when it moves nextX.
        synchronized (this.listView) {
            this.listView.dataChanged = true;
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    public void onInvalidated() {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
