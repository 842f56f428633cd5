/*
 * Title click handler for SubCategoryFragment: it opens the parent category object itself, not one
 * of its subcategories.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;

class CategoryTitleClickListener implements View.OnClickListener {
    final SubCategoryFragment fragment;

    CategoryTitleClickListener(SubCategoryFragment subCategoryFragment) {
        this.fragment = subCategoryFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openCategory(this.fragment.category);
    }
}
