package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.feed.FeedAdapter2;
import com.qualeza.dunkshoe.view.FeedMoreDialog;
import com.qualeza.dunkshoe.view.FeedReportDialogFragment;
import com.qualeza.model.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * One feed with its rows (author, photos or votes, content, buttons, comments) and a comment box.
 * Tapping a comment in the list answers its author.
 */
public class FeedShowActivity extends Activity {
    private static final int PICK_AT_USER = 1;
    public String feedId;
    /** The feed's author. */
    public String userId;
    public JSONObject feedData = new JSONObject();
    public boolean isCollected = false;
    /** The comment to set off in the list, from the "commentId" extra (a message that names it). */
    public String highlightCommentId;

    private FeedAdapter2 adapter;
    private EditText commentEdit;
    /** The comment being answered, or null for a new comment on the feed. */
    private JSONObject replyTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_show);
        feedId = getIntent().getStringExtra("feedId");
        highlightCommentId = getIntent().getStringExtra("commentId");
        findViewById(R.id.feed_show_back).setOnClickListener(v -> finish());
        findViewById(R.id.feed_show_more).setOnClickListener(v -> new FeedMoreDialog(this).show());
        ListView listView = (ListView) findViewById(R.id.feed_show_list);
        adapter = new FeedAdapter2(this);
        listView.setAdapter(adapter);
        commentEdit = (EditText) findViewById(R.id.feed_show_comment_edit);
        // Typing "@" picks the user to mention
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@') {
                    startActivityForResult(new Intent(FeedShowActivity.this, AtUserPickerActivity.class), PICK_AT_USER);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.feed_show_comment_send).setOnClickListener(v -> sendComment());
        loadFeed();
    }

    private void loadFeed() {
        UserApiClient.httpHandler(this).getData(ApiPaths.feedPath(feedId), new LinkedHashMap<String, String>(), response -> {
            JSONObject feed = CommonUtils.OV(response, "feed");
            if (feed == null) {
                CommonUtils.showCenterToast(this, "动态不存在");
                return;
            }
            feedData = feed;
            userId = CommonUtils.V(feed, "creator_id");
            isCollected = CommonUtils.BV(feed, "is_collected");
            JSONArray rows = CommonUtils.formatFeedData(feed, "FeedShow");
            // The more dialog reads the creator from the avatar row
            CommonUtils.put(feedData, "avator_data", CommonUtils.OV(rows, 0));
            adapter.clearDatas();
            adapter.setDatas(rows);
            adapter.notifyDataSetChanged();
        }, response -> CommonUtils.showCenterToast(this, "网络错误"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_AT_USER && resultCode == RESULT_OK) {
            commentEdit.getText().insert(commentEdit.getSelectionStart(), data.getStringExtra("nickName") + " ");
        }
    }

    /** Called by the list when a comment is tapped: the next comment answers its author. */
    public void commentClick(JSONObject comment, String commentContent) {
        replyTo = comment;
        commentEdit.setHint("回复 " + CommonUtils.V(comment, "creator_name") + "：" + commentContent);
        commentEdit.requestFocus();
    }

    /** From the more dialog: the report dialog for this feed. */
    public void feedReportAction() {
        new FeedReportDialogFragment(this).show(getFragmentManager(), "feed_report");
    }

    /** From the more dialog: a chat with the feed's author. */
    public void handleChatAction() {
        if (!User.isLogin(this)) {
            CommonUtils.needLoginAlert(this);
            return;
        }
        JSONObject creator = CommonUtils.OV(feedData, "creator");
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", "qualeza" + CommonUtils.V(creator, "id"));
        intent.putExtra("nickName", CommonUtils.V(creator, "nick_name"));
        startActivity(intent);
    }

    /** From the more dialog: deletes this own feed after its confirm dialog. */
    public void handleDeleteAction() {
        adapter.clickDelete(feedData, 0).onClick(null);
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
        if (replyTo != null) {
            params.put("comment[parent_id]", CommonUtils.V(replyTo, "id"));
        }
        UserApiClient.httpHandler(this).postData(ApiPaths.commentFeedPath(feedId), params, response -> {
            commentEdit.setText("");
            commentEdit.setHint("说点什么");
            replyTo = null;
            loadFeed();
        }, response -> CommonUtils.showCenterToast(this, "评论失败"));
    }
}
