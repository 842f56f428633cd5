package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * One evaluation (GET evaluations/{id}/v2_show): cover, title, author, score, price and text.
 */
public class EvaluationShowActivity extends Activity {
    private String evaluationId;
    private ImageView image;
    private TextView title;
    private TextView author;
    private TextView score;
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_show);
        evaluationId = getIntent().getStringExtra("evaluationId");
        findViewById(R.id.evaluation_show_back).setOnClickListener(v -> finish());
        findViewById(R.id.evaluation_show_comments).setOnClickListener(v ->
                startActivity(new Intent(this, EvaluationCommentActivity.class).putExtra("evaluationId", evaluationId)));
        image = (ImageView) findViewById(R.id.evaluation_show_image);
        title = (TextView) findViewById(R.id.evaluation_show_title);
        author = (TextView) findViewById(R.id.evaluation_show_author);
        score = (TextView) findViewById(R.id.evaluation_show_score);
        content = (TextView) findViewById(R.id.evaluation_show_content);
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
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }
}
