/*
 * Opens the brand at zero-based index 1 of BrandFragment's list when the second tab is clicked.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final BrandFragment fragment;

    SecondTabClickListener(BrandFragment brandFragment) {
        this.fragment = brandFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openBrandAt(1);
    }
}
