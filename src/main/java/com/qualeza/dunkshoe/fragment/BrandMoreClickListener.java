package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.activity.CategoryBrandsActivity;
import com.qualeza.dunkshoe.comm.CommonUtils;

import org.json.JSONObject;

/**
 * A category row's "more" icon: all brands of that category.
 */
class BrandMoreClickListener implements View.OnClickListener {
    final BrandFragment.BrandAdapter adapter;
    final int position;

    BrandMoreClickListener(BrandFragment.BrandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        JSONObject category = CommonUtils.OV(adapter.fragment.categories, position);
        Intent intent = new Intent(adapter.fragment.getActivity(), CategoryBrandsActivity.class);
        intent.putExtra("categoryId", CommonUtils.V(category, "id"));
        intent.putExtra("categoryName", CommonUtils.V(category, "name"));
        adapter.fragment.startActivity(intent);
    }
}
