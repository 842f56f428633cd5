package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiClient;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.LevelUpDialog;
import com.qualeza.dunkshoe.view.SignInDialog2;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Level and coins, opened from the sign-in button: signs in for the day (the sign-in dialog, and
 * the level-up toast when a level was reached), shows the level, fills the bar step by step up to
 * the share of the next level reached, and the coins held; the ways to earn coins and money and
 * the rules lead on from here.
 */
public class LevelCoinActivity extends AppCompatActivity {
    final Handler handler = new Handler();
    final Runnable progressRunnable = new LevelCoinProgressRunnable(this);
    ProgressBar progressBar;
    int progress;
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
        findViewById(R.id.level_coin_earn_coin).setOnClickListener(v -> CommonUtils.redirectTo(this, EarnCoinActivity.class, null));
        findViewById(R.id.level_coin_earn_money).setOnClickListener(v -> CommonUtils.redirectTo(this, EarnMoneyActivity.class, null));
        findViewById(R.id.level_coin_rule).setOnClickListener(v -> CommonUtils.redirectTo(this, IntegrationRuleActivity.class, null));
        // Whether or not the sign-in went through, the coins are shown as they are then.
        ApiClient.ResponseCallback loadCoins = (JSONObject signed) -> {
            UserApiClient.httpHandler(this).getData(ApiPaths.CoinMallPath(), null, (JSONObject response) -> {
                levelView.setText(getString(R.string.personal_grade, CommonUtils.IV(response, "level")));
                int exp = CommonUtils.IV(response, "exp");
                int nextExp = CommonUtils.IV(response, "next_level_exp");
                expView.setText(exp + "/" + nextExp);
                coinView.setText("金币 " + CommonUtils.V(response, "coin"));
                targetProgress = nextExp > 0 ? Math.min(100, exp * 100 / nextExp) : 100;
                progress = 0;
                progressBar.setProgress(0);
                handler.removeCallbacks(progressRunnable);
                handler.post(progressRunnable);
            }, null);
        };
        UserApiClient.httpHandler(this).postData(ApiPaths.CoinMallPath(), new LinkedHashMap<String, String>(), (JSONObject signed) -> {
            showSignIn(signed);
            loadCoins.invoke(signed);
        }, loadCoins);
    }

    /**
     * The day's sign-in dialog when this visit signed in (coin_count above 0), then the level-up
     * toast when the level is above the one last shown, which the server is told has been shown.
     */
    private void showSignIn(JSONObject signed) {
        boolean levelUp = CommonUtils.IV(signed, "level") > CommonUtils.IV(signed, "app_level");
        if (levelUp) {
            UserApiClient.httpHandler(this).putData(ApiPaths.updateMyLevelPath(), new LinkedHashMap<String, String>(), null, null);
        }
        if (CommonUtils.IV(signed, "coin_count") > 0) {
            SignInDialog2 dialog = new SignInDialog2(this, signed);
            if (levelUp) {
                dialog.setOnDismissListener(d -> new LevelUpDialog(this, signed).show());
            }
            dialog.show();
        } else if (levelUp) {
            new LevelUpDialog(this, signed).show();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }
}
