package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;

/**
 * The withdrawal has been sent: how much goes to which account.
 */
public class MyRebatePostSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_post_success);
        findViewById(R.id.rebate_success_back).setOnClickListener(new PostSuccessBackListener(this));
        ((TextView) findViewById(R.id.rebate_success_amount)).setText("提现申请已提交：" + getIntent().getStringExtra("amount") + " 元");
        ((TextView) findViewById(R.id.rebate_success_account)).setText("支付宝 " + getIntent().getStringExtra("alipay")
                + "（" + getIntent().getStringExtra("name") + " " + getIntent().getStringExtra("phone") + "）");
    }
}
