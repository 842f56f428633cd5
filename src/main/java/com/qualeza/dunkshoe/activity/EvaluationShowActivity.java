package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.EvaluationAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * One evaluation (GET evaluations/{id}/v2_show): cover, title, author, score, price and text in
 * the list's header, then its likers row and its comments (EvaluationAdapter).
 */
public class EvaluationShowActivity extends Activity {
    private String evaluationId;
    private ImageView image;
    private TextView title;
    private TextView author;
    private TextView score;
    private TextView content;
    private EvaluationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_show);
        evaluationId = getIntent().getStringExtra("evaluationId");
        findViewById(R.id.evaluation_show_back).setOnClickListener(v -> finish());
        ListView list = (ListView) findViewById(R.id.evaluation_show_list);
        View header = getLayoutInflater().inflate(R.layout.evaluation_show_header, list, false);
        list.addHeaderView(header);
        adapter = new EvaluationAdapter(this);
        list.setAdapter(adapter);
        header.findViewById(R.id.evaluation_show_comments).setOnClickListener(v -> commentClick(null, null));
        image = (ImageView) header.findViewById(R.id.evaluation_show_image);
        title = (TextView) header.findViewById(R.id.evaluation_show_title);
        author = (TextView) header.findViewById(R.id.evaluation_show_author);
        score = (TextView) header.findViewById(R.id.evaluation_show_score);
        content = (TextView) header.findViewById(R.id.evaluation_show_content);
        UserApiClient.httpHandler(this).getData(ApiPaths.evaluationPath(evaluationId), new LinkedHashMap<String, String>(), response -> {
            JSONObject evaluation = CommonUtils.OV(response, "evaluation");
            if (evaluation == null) {
                CommonUtils.showCenterToast(this, "测评不存在");
                return;
            }
            CommonUtils.loadImage(image, CommonUtils.V(evaluation, "image_url"));
            title.setText(CommonUtils.V(evaluation, "title"));
            author.setText(CommonUtils.V(CommonUtils.OV(evaluation, "creator"), "nick_name") + "  " + CommonUtils.V(evaluation, "formatted_published_at"));
            score.setText("评分 " + CommonUtils.V(evaluation, "score") + "    参考价 ¥" + CommonUtils.V(evaluation, "price"));
            content.setText(CommonUtils.V(evaluation, "content"));
            // The evaluation row is its likers row (id, likers_count, likers); the comments follow
            CommonUtils.put(evaluation, "kind", 3);
            adapter.appendData(evaluation);
            adapter.notifyDataSetChanged();
            UserApiClient.httpHandler(this).getData(ApiPaths.moreEvaluationCommentsPath(evaluationId), null, page -> {
                JSONArray comments = CommonUtils.AV(page, "data");
                for (int i = 0; i < comments.length(); i++) {
                    CommonUtils.put(CommonUtils.OV(comments, i), "kind", 4);
                }
                adapter.appendDatas(comments);
                adapter.notifyDataSetChanged();
            }, null);
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }

    /** From a comment row (or the comments link, with no user): the comments screen, answering the row's author. */
    public void commentClick(JSONObject user, String commentContent) {
        startActivity(new Intent(this, EvaluationCommentActivity.class).putExtra("evaluationId", evaluationId)
                .putExtra("replyTo", CommonUtils.V(user, "nick_name")));
    }
}
