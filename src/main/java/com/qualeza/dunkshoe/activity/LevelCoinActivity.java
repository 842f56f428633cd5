/*
 * Shows the user's level, experience, coins and a progress bar that is filled over time. onCreate
 * requests the coin-mall path and fills the text views. It sets targetProgress, resets progress to
 * 0 and posts progressRunnable on handler. That runnable is built with this activity and can reach
 * the package-private progress fields. onDestroy drops any pending post of it.
 */
package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONObject;

/**
 * Level and coins, opened from the sign-in button: shows the level, fills the bar step by step
 * up to the share of the next level reached, and the coins held.
 */
public class LevelCoinActivity extends AppCompatActivity {
    final Handler handler = new Handler();
    final Runnable progressRunnable = new LevelCoinProgressRunnable(this);
    ProgressBar progressBar;
    /**
     * Reset to 0 before each run, so the bar always starts empty.
     */
    int progress;
    /**
     * Percentage goal between 0 and 100, computed from the response.
     */
    int targetProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_coin);
        findViewById(R.id.level_coin_back).setOnClickListener(v -> finish());
        progressBar = (ProgressBar) findViewById(R.id.level_coin_progress);
        TextView levelView = (TextView) findViewById(R.id.level_coin_level);
        TextView expView = (TextView) findViewById(R.id.level_coin_exp);
        TextView coinView = (TextView) findViewById(R.id.level_coin_coin);
        UserApiClient.httpHandler(this).getData(ApiPaths.CoinMallPath(), null, (JSONObject response) -> {
            levelView.setText(getString(R.string.personal_grade, CommonUtils.IV(response, "level")));
            int exp = CommonUtils.IV(response, "exp");
            int nextExp = CommonUtils.IV(response, "next_level_exp");
            expView.setText(exp + "/" + nextExp);
            coinView.setText("金币 " + CommonUtils.V(response, "coin"));
            // Percent of the next level reached, capped at 100 and rounded down. For example, exp
            // 30 with next_level_exp 120 gives 3000 / 120 = 25. A next_level_exp of 0 or less
            // counts as full, which also avoids dividing by zero.
            targetProgress = nextExp > 0 ? Math.min(100, exp * 100 / nextExp) : 100;
            progress = 0;
            progressBar.setProgress(0);
            // Removes an earlier post, so a second response does not leave two copies of the
            // runnable queued.
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }, null);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks once the activity is gone.
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }
}
