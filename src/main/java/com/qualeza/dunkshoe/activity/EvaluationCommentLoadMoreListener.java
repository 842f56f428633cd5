/*
 * Forwards each load-more event from the comment list to the evaluation comment activity's
 * loadMore method.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class EvaluationCommentLoadMoreListener implements CustomListView.LoadMoreListener {
    final EvaluationCommentActivity activity;

    EvaluationCommentLoadMoreListener(EvaluationCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadMore();
    }
}
