package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.fragment.MyVisitorFragment;
import com.qualeza.dunkshoe.fragment.VisitorListFragment;

/**
 * The visitors of the user's page and the users whose pages the user visited, one page each.
 */
public class MyVisitorActivity extends MyCollectionActivity {

    @Override
    String[] addPages() {
        fragments.add(new MyVisitorFragment());
        fragments.add(new VisitorListFragment());
        return new String[]{"访问我的", "我访问的"};
    }

    /** These pages load as they are made, so selecting one only marks its tab. */
    @Override
    void selectPage(int position) {
        markTab(position);
    }
}
