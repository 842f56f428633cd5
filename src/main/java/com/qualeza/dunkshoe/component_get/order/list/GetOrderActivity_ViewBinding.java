/*
 * Butter Knife binding that looks up the tab layout and view pager in the given root view on
 * construction and assigns them to the activity's fields; unbind clears those fields and the held
 * activity reference.
 */
package com.qualeza.dunkshoe.component_get.order.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.dunkshoe.component_get.R;
import com.google.android.material.tabs.TabLayout;

public class GetOrderActivity_ViewBinding implements Unbinder {
  private GetOrderActivity target;

  @UiThread
  public GetOrderActivity_ViewBinding(GetOrderActivity target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not a TabLayout, naming the field in
    // the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.direct_order_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.direct_order_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetOrderActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
