package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;

/**
 * A product's sale link (extras url, title) in a web view.
 */
public class SaleLinkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_link);
        TextView back = (TextView) findViewById(R.id.sale_link_back);
        back.setText("〈 " + getIntent().getStringExtra("title"));
        back.setOnClickListener(new SaleLinkBackListener(this));
        WebView webView = (WebView) findViewById(R.id.sale_link_web);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
