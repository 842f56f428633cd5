package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;

import com.qualeza.dunkshoe.R;

/**
 * The rules for putting an own feed on top.
 */
public class TopFeedRuleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_feed_rule);
        findViewById(R.id.top_feed_rule_back).setOnClickListener(new TopFeedRuleBackListener(this));
    }
}
