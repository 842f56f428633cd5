package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;

/**
 * The record of a lottery join: the entry's number (extra "number").
 */
public class LotteryJoinShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_join_show);
        findViewById(R.id.lottery_join_show_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.lottery_join_show_number)).setText(getIntent().getStringExtra("number"));
    }
}
