/*
 * Sizes grid cells by the adapter's view type: type 0 takes 1 span and any other type takes 3,
 * e.g. type 1 spans 3.
 */
package com.qualeza.dunkshoe.activity.category;

import android.support.v7.widget.GridLayoutManager;

class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CategoryActvity  activity;

    CategorySpanSizeLookup(CategoryActvity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.adapter.getItemViewType(position) == 0 ? 1 : 3;
    }
}
