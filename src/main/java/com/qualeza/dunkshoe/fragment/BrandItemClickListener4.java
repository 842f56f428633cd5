/*
 * Click handler for the fifth brand tile of a category row; it keeps the adapter and brand and
 * calls openBrand with that brand on click.
 */
package com.qualeza.dunkshoe.fragment;

import android.view.View;

import org.json.JSONObject;

class BrandItemClickListener4 implements View.OnClickListener {
    final BrandFragment.BrandAdapter adapter;
    final JSONObject brand;

    BrandItemClickListener4(BrandFragment.BrandAdapter adapter, JSONObject brand) {
        this.adapter = adapter;
        this.brand = brand;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.openBrand(brand);
    }
}
