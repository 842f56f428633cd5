package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

/**
 * Shows one news article or video page (newsKind "Video" for a video) in a web view, with its
 * title and comment count; the count is refreshed from the item's data on the server.
 */
public class NewsShowActivity extends AppCompatActivity {
    String newsId;
    String newsKind;
    String newsUrl;
    WebView webView;
    TextView titleView;
    TextView commentCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_show);
        newsId = getIntent().getStringExtra("newsId");
        newsKind = getIntent().getStringExtra("newsKind");
        newsUrl = getIntent().getStringExtra("newsUrl");

        titleView = (TextView) findViewById(R.id.news_show_title);
        commentCountView = (TextView) findViewById(R.id.news_show_comment_count);
        webView = (WebView) findViewById(R.id.news_show_web);
        findViewById(R.id.news_show_back).setOnClickListener(v -> finish());

        titleView.setText(getIntent().getStringExtra("shareTitle"));
        commentCountView.setText(getIntent().getStringExtra("commentCount"));

        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(newsUrl)) {
            webView.loadUrl(newsUrl);
        }
        loadData();
    }

    /**
     * The item's data (title, comment_count) from news/ID/data, or videos/ID/data for a video.
     */
    private void loadData() {
        if (TextUtils.isEmpty(newsId)) {
            return;
        }
        String path = "Video".equals(newsKind) ? ApiPaths.videoDataPath(newsId) : ApiPaths.newsDataPath(newsId);
        UserApiClient.httpHandler(this).getData(path, null, response -> {
            String title = CommonUtils.V(response, "title");
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            commentCountView.setText(CommonUtils.V(response, "comment_count"));
        }, null);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
