/*
 * Forwards the list's load-more request to the topic-introduction activity's loadMore method, with
 * no checks of its own.
 */
package com.qualeza.dunkshoe.activity;

import com.qualeza.dunkshoe.view.CustomListView;

class TopicIntroductionLoadMoreListener implements CustomListView.LoadMoreListener {
    final TopicIntroductionActivity activity;

    TopicIntroductionLoadMoreListener(TopicIntroductionActivity topicIntroductionActivity) {
        this.activity = topicIntroductionActivity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
