package com.chad.library.a.a;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Stand-in for a shrunk name of the adapter helper's BaseQuickAdapter: a binds one item (convert),
 * z is the context, and holders are k.
 */
public abstract class h<T, K extends k> extends BaseQuickAdapter<T, K> {
    protected Context z;

    public h(int layoutResId) {
        this(layoutResId, null);
    }

    public h(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected abstract void a(K holder, T item);

    @Override
    protected void convert(K holder, T item) {
        z = mContext;
        a(holder, item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new k(view);
    }
}
