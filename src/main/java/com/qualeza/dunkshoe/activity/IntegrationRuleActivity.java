package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.qualeza.dunkshoe.R;

/**
 * The rules of coins and points.
 */
public class IntegrationRuleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_rule);
        findViewById(R.id.integration_rule_back).setOnClickListener(new IntegrationRuleBackListener(this));
    }
}
