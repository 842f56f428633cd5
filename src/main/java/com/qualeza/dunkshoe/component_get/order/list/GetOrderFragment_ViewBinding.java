/*
 * Butter Knife binding for the order list fragment, whose constructor fills the refresh layout and
 * recycler fields from the source view, while unbind nulls them along with its own target
 * reference.
 */
package com.qualeza.dunkshoe.component_get.order.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.dunkshoe.component_get.R;

public class GetOrderFragment_ViewBinding implements Unbinder {
  private GetOrderFragment target;

  @UiThread
  public GetOrderFragment_ViewBinding(GetOrderFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from source or the view has
    // another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.direct_order_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.direct_order_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetOrderFragment target = this.target;
    // Guards against double unbinding, which throws rather than repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycler = null;
  }
}
