/*
 * Grid item click handler for SubCategoryFragment: it takes the clicked position, reads the JSON
 * object at that index of the fragment's subCategories array, and opens that subcategory.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.qualeza.dunkshoe.comm.CommonUtils;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final SubCategoryFragment fragment;

    CategoryItemClickListener(SubCategoryFragment subCategoryFragment) {
        this.fragment = subCategoryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is zero-based, so it indexes subCategories directly, the same array the
        // grid adapter reads.
        this.fragment.openCategory(CommonUtils.OV(this.fragment.subCategories, position));
    }
}
