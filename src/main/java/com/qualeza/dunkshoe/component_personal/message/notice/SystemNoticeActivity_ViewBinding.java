/*
 * Butter Knife binding: the constructor finds the refresh layout and recycler by id in source and
 * writes them into the activity's fields, and unbind clears them and releases the activity.
 */
package com.qualeza.dunkshoe.component_personal.message.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.dunkshoe.component_personal.R;

public class SystemNoticeActivity_ViewBinding implements Unbinder {
  private SystemNoticeActivity target;

  @UiThread
  public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target, View source) {
    this.target = target;

    // Throws if source lacks the id or the view is not of that type, naming the field in the
    // message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.system_notice_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.system_notice_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNoticeActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycler = null;
  }
}
