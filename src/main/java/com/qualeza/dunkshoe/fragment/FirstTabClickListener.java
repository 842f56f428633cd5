/*
 * Opens the brand at zero-based index 0 of BrandFragment's list when the first tab is clicked.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final BrandFragment fragment;

    FirstTabClickListener(BrandFragment brandFragment) {
        this.fragment = brandFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openBrandAt(0);
    }
}
