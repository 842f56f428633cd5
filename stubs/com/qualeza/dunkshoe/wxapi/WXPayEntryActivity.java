package com.qualeza.dunkshoe.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the pay service's payment screen, which the order screens open by this name with
 * a server charge: the pay service can't be had here, so every charge answers unpaid
 * (pay_result "fail") and the screen closes.
 */
public class WXPayEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
