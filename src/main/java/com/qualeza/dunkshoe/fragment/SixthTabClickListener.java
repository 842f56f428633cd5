/*
 * Opens the brand at zero-based index 5 of BrandFragment's list when the sixth tab is clicked.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;

class SixthTabClickListener implements View.OnClickListener {
    final BrandFragment fragment;

    SixthTabClickListener(BrandFragment brandFragment) {
        this.fragment = brandFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openBrandAt(5);
    }
}
