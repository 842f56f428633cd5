/*
 * Supplies the layout resource for the load-more view and three view ids in it, named for the
 * loading, load-fail and load-end states.
 */
package com.chad.library.a.a.b;

import com.chad.library.R;

public final class b_2 extends a_2 {
    @Override
    public int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int c() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int b() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int a() {
        return R.id.load_more_load_end_view;
    }
}
