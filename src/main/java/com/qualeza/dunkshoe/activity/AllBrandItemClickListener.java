/*
 * Handles taps on the group index. It selects the tapped group, redraws the index and jumps the
 * brand list to that group's header row.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.AdapterView;

class AllBrandItemClickListener implements AdapterView.OnItemClickListener {
    final AllBrandActivity activity;

    AllBrandItemClickListener(AllBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        activity.selectedGroup = activity.groups.get(i);
        activity.groupAdapter.notifyDataSetChanged();
        // scroll the brand list to the first row of the selected group
        int position = 0;
        // Sums the row counts of all earlier groups. For example, sizes [3, 5] and i = 2 give row
        // 8.
        for (int j = 0; j < i; j++) {
            position += activity.groupSizes.get(j);
        }
        activity.brandListView.setSelection(position);
    }
}
