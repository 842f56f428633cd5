/*
 * Binds and releases the recycler field of a CommentFragment. The constructor looks the view up in
 * the given root and assigns it, and unbind clears both the target reference and that field.
 */
package com.qualeza.dunkshoe.component_community.detail.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualeza.dunkshoe.component_community.R;

public class CommentFragment_ViewBinding implements Unbinder {
    private CommentFragment fragment;

    @UiThread
    public CommentFragment_ViewBinding(CommentFragment target, View source) {
        this.fragment = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.community_detail_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentFragment target = this.fragment;
        // A second unbind call finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        target.mRecycler = null;
    }
}
