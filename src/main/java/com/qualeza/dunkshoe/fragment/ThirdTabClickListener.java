/*
 * Opens the brand at zero-based index 2 of BrandFragment's list when the third tab is clicked.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
    final BrandFragment fragment;

    ThirdTabClickListener(BrandFragment brandFragment) {
        this.fragment = brandFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openBrandAt(2);
    }
}
