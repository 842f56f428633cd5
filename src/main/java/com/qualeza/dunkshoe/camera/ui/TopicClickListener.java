/*
 * Forwards clicks on a topic view to the topic selection activity's onTopicClick, passing along
 * the clicked view.
 */
package com.qualeza.dunkshoe.camera.ui;

import android.view.View;

/**
 * @ Description: 话题点击监听
 */

class TopicClickListener implements View.OnClickListener {

    final SelectTopicActivity activity;

    TopicClickListener(SelectTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onTopicClick(view);
    }
}
