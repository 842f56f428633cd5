/*
 * Opens the brand at zero-based index 3 of BrandFragment's list when the fourth tab is clicked.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;

class FourthTabClickListener implements View.OnClickListener {
    final BrandFragment fragment;

    FourthTabClickListener(BrandFragment brandFragment) {
        this.fragment = brandFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openBrandAt(3);
    }
}
