package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.libs.onekeyshare.OnekeyShare;

/**
 * Earn coins: sharing the app brings coins once the share is done.
 */
public class EarnCoinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_coin);
        findViewById(R.id.earn_coin_back).setOnClickListener(v -> finish());
        findViewById(R.id.earn_coin_share).setOnClickListener(v -> {
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setTitle("get我的运动生活");
            oks.setText("球鞋资讯、鉴定和好物，都在get");
            oks.setUrl("http://www.sneakerapp.example/app");
            oks.setCallback(new EarnCoinShareListener(this));
            oks.show(this);
        });
    }
}
