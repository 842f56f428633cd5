/*
 * Reads the user's remaining appraisal count from the server when the screen opens and again after
 * each successful order, so the number shown always comes from the server and is never worked out
 * here. An order posts the typed count as a string. A failed order shows the server's "error"
 * field in an alert, while the count lookup has no error callback.
 */
package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.LinkedHashMap;

/**
 * Buys appraisal counts: shows how many the user has left and places an order for more; the
 * count shown is reloaded after an order.
 */
public class BuyAppraiseCountActivity extends AppCompatActivity {
    private TextView remainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_appraise_count);
        findViewById(R.id.buy_appraise_back).setOnClickListener(v -> finish());
        remainView = (TextView) findViewById(R.id.buy_appraise_remain);
        EditText countView = (EditText) findViewById(R.id.buy_appraise_count);
        loadRemainCount();
        findViewById(R.id.buy_appraise_submit).setOnClickListener(v -> {
            String count = countView.getText().toString().trim();
            // The text was trimmed first, so a blank or whitespace-only entry sends nothing; any
            // other text, numeric or not, is posted as typed.
            if (TextUtils.isEmpty(count)) {
                return;
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("count", count);
            // On success the remaining count is fetched again rather than adjusted locally.
            UserApiClient.httpHandler(this).postData(ApiPaths.buyAppraiseCountPath(), params,
                    response -> loadRemainCount(),
                    error -> CommonUtils.alert(this, CommonUtils.V(error, "error")));
        });
    }

    private void loadRemainCount() {
        // Fills personal_remain_points with "remain_appraise_count"; no error callback is passed,
        // so on failure nothing here changes the text.
        UserApiClient.httpHandler(this).getData(ApiPaths.myAppraiseRemainCountPath(), null, response ->
                remainView.setText(getString(R.string.personal_remain_points, CommonUtils.V(response, "remain_appraise_count"))), null);
    }
}
