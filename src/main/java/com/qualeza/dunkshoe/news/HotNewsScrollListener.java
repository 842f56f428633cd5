package com.qualeza.dunkshoe.news;

/**
 * The hot news list's bottom-menu toggle, the same as the all-news list's.
 */
class HotNewsScrollListener extends AllNewsScrollListener {

    HotNewsScrollListener(HotNewsFragment fragment) {
        super(fragment);
    }
}
