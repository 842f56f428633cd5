/*
 * Lists the evaluations one user wrote, and opens an evaluation when its row is tapped. onCreate
 * wires the views, then requests users/{userId}/v2_evaluations. On success it stores the "data"
 * array in reviews, gives that array to the adapter, and shows the empty text when the array has
 * no entries. On failure it only shows a toast.
 */
package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.EvaluationListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * The evaluations a user wrote (GET users/{userId}/v2_evaluations); a row opens the evaluation.
 */
public class UserReviewsActivity extends Activity {
    /**
     * Starts as an empty array, and each answer swaps in its own array. The click handler reads
     * this field rather than a local copy, so a tapped position indexes the same array the adapter
     * was last given.
     */
    private JSONArray reviews = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_reviews);
        String userId = getIntent().getStringExtra("userId");
        findViewById(R.id.user_reviews_back).setOnClickListener(v -> finish());
        ListView listView = (ListView) findViewById(R.id.user_reviews_list);
        TextView emptyText = (TextView) findViewById(R.id.user_reviews_empty);
        EvaluationListAdapter adapter = new EvaluationListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject review = CommonUtils.OV(reviews, position);
            Intent intent = new Intent(this, EvaluationShowActivity.class);
            intent.putExtra("evaluationId", CommonUtils.V(review, "id"));
            startActivity(intent);
        });
        UserApiClient.httpHandler(this).getData("users/" + userId + "/v2_evaluations", new LinkedHashMap<String, String>(), response -> {
            reviews = CommonUtils.AV(response, "data");
            adapter.setDatas(reviews);
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(reviews.length() == 0 ? View.VISIBLE : View.GONE);
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
