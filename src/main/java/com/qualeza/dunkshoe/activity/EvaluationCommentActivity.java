package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.CustomListView;
import com.qualeza.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * The comments of an evaluation (the "evaluationId" extra), a page at a time, and a box to post one.
 */
public class EvaluationCommentActivity extends Activity {
    private String evaluationId;
    private JSONArray comments = new JSONArray();
    private CustomListView listView;
    private CommentAdapter adapter;
    private EditText commentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_comment);
        evaluationId = getIntent().getStringExtra("evaluationId");
        findViewById(R.id.evaluation_comment_back).setOnClickListener(new EvaluationBackClickListener(this));
        listView = (CustomListView) findViewById(R.id.evaluation_comment_list);
        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnLoadListener(new EvaluationCommentLoadMoreListener(this));
        commentEdit = (EditText) findViewById(R.id.evaluation_comment_edit);
        findViewById(R.id.evaluation_comment_send).setOnClickListener(v -> sendComment());
        refresh();
    }

    private void refresh() {
        UserApiClient.httpHandler(this).getData(ApiPaths.moreEvaluationCommentsPath(evaluationId), null, response -> {
            comments = CommonUtils.AV(response, "data");
            adapter.notifyDataSetChanged();
        }, null);
    }

    /** Adds the comments after the last one shown. */
    void loadMore() {
        if (comments.length() == 0) {
            listView.onLoadMoreComplete();
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("separated_id", CommonUtils.V(CommonUtils.OV(comments, comments.length() - 1), "id"));
        UserApiClient.httpHandler(this).getData(ApiPaths.moreEvaluationCommentsPath(evaluationId), params, response -> {
            comments = CommonUtils.concatArray(comments, CommonUtils.AV(response, "data"));
            adapter.notifyDataSetChanged();
            listView.onLoadMoreComplete();
        }, response -> listView.onLoadMoreComplete());
    }

    private void sendComment() {
        if (!User.isLogin(this)) {
            CommonUtils.needLoginAlert(this);
            return;
        }
        String content = commentEdit.getText().toString().trim();
        if (content.length() == 0) {
            CommonUtils.showCenterToast(this, "请输入评论内容");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("comment[content]", content);
        UserApiClient.httpHandler(this).postData(ApiPaths.commentEvaluationPath(evaluationId), params, response -> {
            commentEdit.setText("");
            refresh();
        }, new EvaluationCommentResponseHandler(this));
    }

    /** The comment rows: the author, who opens their page, and the text. */
    static class CommentAdapter extends BaseAdapter {
        final EvaluationCommentActivity activity;

        CommentAdapter(EvaluationCommentActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.comments.length();
        }

        @Override
        public Object getItem(int position) {
            return CommonUtils.OV(activity.comments, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.evaluation_comment_item, parent, false);
            }
            JSONObject comment = CommonUtils.OV(activity.comments, position);
            JSONObject creator = CommonUtils.OV(comment, "creator");
            ImageView avator = (ImageView) convertView.findViewById(R.id.evaluation_comment_avator);
            CommonUtils.loadCircleImage(avator, CommonUtils.V(creator, "avator_url"));
            avator.setOnClickListener(new CreatorProfileClickListener(this, comment));
            ((TextView) convertView.findViewById(R.id.evaluation_comment_name)).setText(CommonUtils.V(creator, "nick_name"));
            ((TextView) convertView.findViewById(R.id.evaluation_comment_content)).setText(CommonUtils.V(comment, "content"));
            return convertView;
        }
    }
}
