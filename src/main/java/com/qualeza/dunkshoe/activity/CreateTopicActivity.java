package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.LinkedHashMap;

/**
 * Applies for a new topic: a title of at most 10 characters and an introduction of at most 200,
 * whose length shows as it is typed.
 */
public class CreateTopicActivity extends Activity {
    EditText titleEdit;
    EditText introductionEdit;
    TextView countView;
    CharSequence previousText;
    int selectionStart;
    int selectionEnd;
    int textLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_topic);
        findViewById(R.id.create_topic_back).setOnClickListener(new CreateTopicBackClickListener(this));
        titleEdit = (EditText) findViewById(R.id.create_topic_title);
        introductionEdit = (EditText) findViewById(R.id.create_topic_introduction);
        countView = (TextView) findViewById(R.id.create_topic_count);
        titleEdit.addTextChangedListener(new TopicTitleWatcher(this));
        introductionEdit.addTextChangedListener(new IntroductionLengthWatcher(this));
        findViewById(R.id.create_topic_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String title = titleEdit.getText().toString().trim();
        if (title.length() == 0) {
            CommonUtils.showCenterToast(this, "请填写话题名称");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("feed_topic[title]", title);
        params.put("feed_topic[brief]", introductionEdit.getText().toString().trim());
        UserApiClient.httpHandler(this).postData(ApiPaths.createTopicPath(), params, response -> {
            CommonUtils.showCenterToast(this, "已提交，等待审核");
            finish();
        }, new CreateTopicResponseHandler(this));
    }
}
