/*
 * Jumps the CategoryBrandsActivity list to the section for a touched index letter, using the
 * activity's positionOfIndex to turn that letter into a list position.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.IndexSlideBar;

class CategoryBrandsIndexTouchListener implements IndexSlideBar.OnIndexTouchListener {
    final CategoryBrandsActivity activity;

    CategoryBrandsIndexTouchListener(CategoryBrandsActivity categoryBrandsActivity) {
        this.activity = categoryBrandsActivity;
    }

    @Override
    public void onIndexTouch(String letter) {
        this.activity.listView.setSelection(this.activity.positionOfIndex(letter));
    }
}
