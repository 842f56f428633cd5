package com.qualeza.dunkshoe.activity;

import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;

import java.util.LinkedHashMap;

/**
 * A list screen of items whose tabs each ask for the list in another sort; the chosen tab shows
 * as selected.
 */
abstract class SortTabsActivity extends JsonRowsActivity {
    JSONArray items = new JSONArray();
    private TextView[] tabs;
    private String[] sorts;
    private int tab;

    @Override
    JSONArray rows() {
        return items;
    }

    @Override
    void setRows(JSONArray rows) {
        items = rows;
    }

    /** The tabs' views, the listeners their taps get and the sort that each asks for. */
    final void bindTabs(int[] tabIds, View.OnClickListener[] listeners, String[] sorts) {
        this.sorts = sorts;
        tabs = new TextView[tabIds.length];
        for (int i = 0; i < tabIds.length; i++) {
            tabs[i] = (TextView) findViewById(tabIds[i]);
            tabs[i].setOnClickListener(listeners[i]);
        }
    }

    /** Marks the tab as chosen and gives the parameters of its first page. */
    final LinkedHashMap<String, String> chooseTab(int index) {
        tab = index;
        page = 1;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        return sort();
    }

    /** The chosen tab's sort parameter. */
    final LinkedHashMap<String, String> sort() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("sort", sorts[tab]);
        return params;
    }
}
