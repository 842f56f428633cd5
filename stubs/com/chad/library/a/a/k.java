package com.chad.library.a.a;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/** Stand-in for a shrunk name of the adapter helper's BaseViewHolder. */
public class k extends BaseViewHolder {
    public k(View view) {
        super(view);
    }
}
