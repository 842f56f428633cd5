/*
 * ButterKnife binding for the order-list fragment. It looks up the swipe-refresh container and the
 * recycler in the given source view and assigns them to the fragment's fields.
 */
package com.qualeza.dunkshoe.component_sneaker.order.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.dunkshoe.component_sneaker.R;

public class SneakerOrderFragment_ViewBinding implements Unbinder {
  private SneakerOrderFragment target;

  @UiThread
  public SneakerOrderFragment_ViewBinding(SneakerOrderFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated class under that id, otherwise binding fails and
    // reports the quoted field name.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sneaker_order_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.sneaker_order_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SneakerOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the fragment again,
    // and the field resets below let the views be released.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycler = null;
  }
}
