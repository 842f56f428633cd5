/*
 * ButterKnife binding that fills the order-list activity's tab layout and view pager from the
 * inflated views when constructed, and nulls both when unbound.
 */
package com.qualeza.dunkshoe.component_sneaker.order.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.dunkshoe.component_sneaker.R;
import com.google.android.material.tabs.TabLayout;

public class SneakerOrderActivity_ViewBinding implements Unbinder {
  private SneakerOrderActivity target;

  @UiThread
  public SneakerOrderActivity_ViewBinding(SneakerOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view has another
    // class. The quoted field name is the one reported in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sneaker_order_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.sneaker_order_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SneakerOrderActivity target = this.target;
    // The first unbind nulls target, so a second call stops at this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
