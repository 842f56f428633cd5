package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qualeza.dunkshoe.R;

/**
 * A worth-buy deal's page: its article (extra "webviewUrl") in a web view, and a button that opens
 * the deal's shop page (extra "url").
 */
public class WorthBuyShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worth_buy_show);
        findViewById(R.id.worth_buy_show_back).setOnClickListener(v -> finish());
        WebView webView = (WebView) findViewById(R.id.worth_buy_show_web);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webviewUrl"));
        findViewById(R.id.worth_buy_show_buy).setOnClickListener(new WorthBuyShowClickListener(this));
    }

    /** Opens the deal where it is sold. */
    final void handleActionClick() {
        Intent intent = new Intent(this, WebViewShowActivity.class);
        intent.putExtra("url", getIntent().getStringExtra("url"));
        intent.putExtra("title", "去购买");
        startActivity(intent);
    }
}
