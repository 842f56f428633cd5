/*
 * Butter Knife binding for the activity. The constructor looks up the tab layout and the pager by
 * id in the source view and assigns them to the activity's fields; a missing view or one of the
 * wrong type makes the lookup throw. unbind later nulls those fields and drops the target
 * reference.
 */
package com.qualeza.dunkshoe.component_appraise.index;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.dunkshoe.component_appraise.R;
import com.google.android.material.tabs.TabLayout;

public class AppraiseIndexActivity_ViewBinding implements Unbinder {
  private AppraiseIndexActivity target;

  @UiThread
  public AppraiseIndexActivity_ViewBinding(AppraiseIndexActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_appraise_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_appraise_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraiseIndexActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
