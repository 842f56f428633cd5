/*
 * Chooses each timeline row's type directly from TrackBean.getViewType(); TrackAdapter registers
 * layouts only for types 0, 1 and 2.
 */
package com.qualeza.dunkshoe.activity.order.sneaker.detail;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.qualeza.model.order.sneaker.TrackBean;

class TrackMultiTypeDelegate extends MultiTypeDelegate<TrackBean> {

    final TrackAdapter adapter;

    TrackMultiTypeDelegate(TrackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected int getItemType(TrackBean trackBean) {
        return trackBean.getViewType();
    }
}
