/*
 * Opens the brand at zero-based index 4 of BrandFragment's list when the fifth tab is clicked.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;

class FifthTabClickListener implements View.OnClickListener {
    final BrandFragment fragment;

    FifthTabClickListener(BrandFragment brandFragment) {
        this.fragment = brandFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openBrandAt(4);
    }
}
