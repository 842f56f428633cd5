package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.LinkedHashMap;
import java.util.Timer;

/**
 * A withdrawal to the certified Alipay account: the amount (the whole balance with one tap),
 * then the success screen.
 */
public class MyRebatePostIncomeActivity extends AppCompatActivity {
    /** The amount field, under both names its listeners use. */
    EditText amountInput, amountEdit;
    /** The balance that can be withdrawn. */
    String amount;
    String alipay;
    String phone;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_post_income);
        amount = getIntent().getStringExtra("amount");
        alipay = getIntent().getStringExtra("alipay");
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        findViewById(R.id.rebate_post_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.rebate_post_account)).setText("支付宝 " + alipay + "（" + name + "）");
        ((TextView) findViewById(R.id.rebate_post_remain)).setText("可提现 " + amount + " 元");
        amountEdit = amountInput = (EditText) findViewById(R.id.rebate_post_amount);
        findViewById(R.id.rebate_post_fill).setOnClickListener(new PostIncomeFillClickListener(this));
        findViewById(R.id.rebate_post_submit).setOnClickListener(new PostIncomeClickListener(this));
        new Timer().schedule(new PostIncomeShowKeyboardTask(this), 300);
    }

    void postIncome() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("amount", amountEdit.getText().toString());
        params.put("alipay", alipay);
        params.put("name", name);
        params.put("phone", phone);
        UserApiClient.httpHandler(this).postData(ApiPaths.rebatePostAmountPath(), params, new RebatePostSubmitCallback(this), new RebateIncomeErrorCallback(this));
    }
}
