package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.bean.ActivityTarget;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.LotteryJoinDialog;
import com.qualeza.dunkshoe.view.ObservableScrollView;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * One lottery's page (extra "lotteryId", GET lotteries/{id}): its picture, title and coin price,
 * a bar that runs up to the share of places taken, and its web content. Joining opens
 * LotteryJoinDialog; after a join the page loads again. The title bar fades in as the page
 * scrolls, and buttons open the joined users and scroll back to the top.
 */
public class LotteryShowActivity extends Activity {
    View headerView;
    JSONObject data;
    float currentProgress;
    float targetProgress;
    LotteryProgressBar progressBar;
    final Handler handler = new Handler();
    final Runnable progressRunnable = new LotteryShowProgressRunnable(this);
    ObservableScrollView scrollView;
    ViewGroup touchParent;
    private String lotteryId;
    private WebView webView;

    /** A horizontal progress bar that also takes a fractional progress, shown rounded down. */
    public static class LotteryProgressBar extends ProgressBar {
        public LotteryProgressBar(Context context, AttributeSet attrs) {
            super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        }

        void setProgress(float progress) {
            setProgress((int) progress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lottery_show);
        lotteryId = getIntent().getStringExtra("lotteryId");
        findViewById(R.id.lottery_show_back).setOnClickListener(v -> finish());
        headerView = findViewById(R.id.lottery_show_header);
        headerView.setAlpha(0);
        scrollView = (ObservableScrollView) findViewById(R.id.lottery_show_scroll);
        scrollView.setScrollViewListener(new LotteryScrollListener(this, CommonUtils.dip2px(this, 200)));
        findViewById(R.id.lottery_show_top).setOnClickListener(new LotteryShowScrollToTopListener(this));
        progressBar = (LotteryProgressBar) findViewById(R.id.lottery_show_progress);
        touchParent = (ViewGroup) findViewById(R.id.lottery_show_content);
        webView = (WebView) findViewById(R.id.lottery_show_web);
        webView.setWebViewClient(new LotteryShowWebViewClient(this));
        webView.setOnTouchListener(new LotteryShowTouchListener(this));
        findViewById(R.id.lottery_show_join).setOnClickListener(v -> {
            if (data != null) {
                new LotteryJoinDialog(this, data).show();
            }
        });
        findViewById(R.id.lottery_show_users).setOnClickListener(v -> {
            Intent intent = new Intent(this, LotteryJoinUserActivity.class);
            intent.putExtra("lotteryId", lotteryId);
            startActivity(intent);
        });
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }

    /** A join made from this page reloads it. */
    public void onEventMainThread(ActivityTarget target) {
        if ("LotteryShowActivity".equals(target.getToActivity())) {
            loadData();
        }
    }

    private void loadData() {
        UserApiClient.httpHandler(this).getData(ApiPaths.lotteryShowPath(lotteryId), null, new LotteryShowDataCallback(this),
                new LotteryShowEmptyCallback(this));
    }

    /** Fills the page from data and runs the bar up from 0 to the share of places taken. */
    final void showLottery() {
        CommonUtils.loadImage((ImageView) findViewById(R.id.lottery_show_image), CommonUtils.V(data, "image_url"));
        ((TextView) findViewById(R.id.lottery_show_title)).setText(CommonUtils.V(data, "title"));
        ((TextView) findViewById(R.id.lottery_show_coin)).setText(CommonUtils.V(data, "coin_count") + " 金币参与");
        int total = CommonUtils.IV(data, "total_count");
        ((TextView) findViewById(R.id.lottery_show_count)).setText("已参与 " + CommonUtils.V(data, "join_count") + "/" + total);
        webView.loadDataWithBaseURL(null, CommonUtils.V(data, "content"), "text/html", "utf-8", null);
        targetProgress = total == 0 ? 0 : CommonUtils.IV(data, "join_count") * 100f / total;
        progressBar.setProgress(0);
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }
}
