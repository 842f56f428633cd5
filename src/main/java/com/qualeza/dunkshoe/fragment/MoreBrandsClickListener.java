package com.qualeza.dunkshoe.fragment;

import android.content.Intent;
import android.view.View;

import com.qualeza.dunkshoe.activity.AllBrandActivity;

/**
 * The header's "more" icon: all brands from A to Z.
 */
class MoreBrandsClickListener implements View.OnClickListener {
    final BrandFragment fragment;

    MoreBrandsClickListener(BrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), AllBrandActivity.class));
    }
}
