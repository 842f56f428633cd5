package com.qualeza.dunkshoe.news;

/**
 * The channel news list's bottom-menu toggle, the same as the all-news list's.
 */
class ScrollListener extends AllNewsScrollListener {

    ScrollListener(NewsListFragment fragment) {
        super(fragment);
    }
}
