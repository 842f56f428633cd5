package com.qualeza.dunkshoe.camera.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

/**
 * The topic picker's search box: each change searches the topics by the typed text; an emptied
 * box shows the tab again. A failed search changes nothing.
 */
class TopicHolder implements TextWatcher {

    final SelectTopicActivity activity;

    TopicHolder(SelectTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        if (text.isEmpty()) {
            activity.showTab(activity.currentTab);
            return;
        }
        UserApiClient.httpHandler(activity).getData(ApiPaths.feedTopicsSearchPath(text), null,
                new TopicDataListener(this), new EmptyCallback(this));
    }
}
