/*
 * Click listener for a brand row: it keeps the brand JSON bound when the row was built and passes
 * it to the fragment's openBrand.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;

import org.json.JSONObject;

class BrandItemClickListener implements View.OnClickListener {
    final JSONObject brand;
    final BrandFragment.BrandAdapter owner;

    /**
     * The adapter is kept so that a click can reach its fragment field.
     */
    BrandItemClickListener(BrandFragment.BrandAdapter brandAdapter, JSONObject jSONObject) {
        this.owner = brandAdapter;
        this.brand = jSONObject;
    }

    @Override
    public void onClick(View view) {
        this.owner.fragment.openBrand(this.brand);
    }
}
