package com.qualeza.dunkshoe.activity.appraise.detail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.activity.appraise.transfer.TransferActivity;
import com.qualeza.dunkshoe.bean.ActivityTarget;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.image.DisplayUtils;
import com.qualeza.dunkshoe.view.AppraiseDialogFragment;
import com.qualeza.dunkshoe.view.RewardDialog;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.User;
import com.qualeza.model.appraise.appraiser.FilterEnum;
import com.qualeza.model.appraise.detail.PostDetailRsp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;

import de.greenrobot.event.EventBus;

/**
 * An appraisal post (extra "mPostId"): its pictures, appraiser and result, the related posts and
 * the comments. An appraiser gives the verdict through AppraiseDialogFragment or hands the post on
 * to another (TransferActivity); the post's creator rewards the appraiser through RewardDialog,
 * whose charge is paid on the payment screen.
 */
public class AppraiseDetailActivity extends AppCompatActivity {
    /** The post's id; AppraiseDialogFragment and RewardDialog post to it. */
    public String appraiseId;
    private PostDetailRsp detail;
    private TextView titleText, infoText, statusText, appraiserText;
    private ImageView appraiserAvator;
    private LinearLayout imagesLayout, relatedLayout, commentsLayout;
    private View appraiseButton, transferButton, rewardButton;
    private EditText commentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_detail);
        appraiseId = getIntent().getStringExtra("mPostId");
        findViewById(R.id.appraise_detail_back).setOnClickListener(v -> finish());
        titleText = (TextView) findViewById(R.id.appraise_detail_title);
        infoText = (TextView) findViewById(R.id.appraise_detail_info);
        statusText = (TextView) findViewById(R.id.appraise_detail_status);
        appraiserText = (TextView) findViewById(R.id.appraise_detail_appraiser);
        appraiserAvator = (ImageView) findViewById(R.id.appraise_detail_appraiser_avator);
        imagesLayout = (LinearLayout) findViewById(R.id.appraise_detail_images);
        relatedLayout = (LinearLayout) findViewById(R.id.appraise_detail_related);
        commentsLayout = (LinearLayout) findViewById(R.id.appraise_detail_comments);
        commentInput = (EditText) findViewById(R.id.appraise_detail_comment_input);
        appraiseButton = findViewById(R.id.appraise_detail_appraise);
        appraiseButton.setOnClickListener(v -> new AppraiseDialogFragment(this).show(getFragmentManager(), "appraise"));
        transferButton = findViewById(R.id.appraise_detail_transfer);
        transferButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, TransferActivity.class);
            intent.putExtra("postId", appraiseId);
            intent.putExtra("categoryId", detail.category_id);
            startActivityForResult(intent, 2);
        });
        rewardButton = findViewById(R.id.appraise_detail_reward);
        rewardButton.setOnClickListener(v -> {
            JSONObject appraiser = new JSONObject();
            CommonUtils.put(appraiser, "avator_url", detail.post_appraiser_avator);
            CommonUtils.put(appraiser, "nick_name", detail.post_appraiser);
            new RewardDialog(this, appraiser, appraiseId).show();
        });
        findViewById(R.id.appraise_detail_comment_send).setOnClickListener(v -> sendComment());
        EventBus.getDefault().register(this);
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** AppraiseDialogFragment posts this once the verdict is stored. */
    public void onEventMainThread(ActivityTarget target) {
        if ("PostAppraiseDisalog".equals(target.getToActivity())) {
            loadDetail();
        }
    }

    private void loadDetail() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("post_id", appraiseId);
        UserApiClient.httpHandler(this).getData("/api/appraisals/post_show", params, response -> {
            BaseRsp<PostDetailRsp> rsp = JSON.parseObject(response.toString(), new PostDetailTypeReference(this));
            if (rsp == null || !rsp.success || rsp.data == null) {
                CommonUtils.showCenterToast(this, "帖子不存在");
                return;
            }
            bindDetail(rsp.data);
            loadRelated();
        }, error -> CommonUtils.showCenterToast(this, "网络错误"));
    }

    private void bindDetail(PostDetailRsp data) {
        detail = data;
        titleText.setText(data.post_title);
        infoText.setText(data.post_creator + "  " + data.post_date);
        statusText.setText("");
        for (FilterEnum status : FilterEnum.values()) {
            if (status.status.equals(String.valueOf(data.post_status))) {
                statusText.setText(status.status_name);
            }
        }
        appraiserText.setText(data.post_appraiser);
        CommonUtils.loadCircleImage(appraiserAvator, data.post_appraiser_avator);
        imagesLayout.removeAllViews();
        if (data.post_images != null) {
            for (String url : data.post_images) {
                ImageView image = new ImageView(this);
                int size = DisplayUtils.dip2px(this, 96.0F);
                imagesLayout.addView(image, new LinearLayout.LayoutParams(size, size));
                CommonUtils.loadImage(image, url);
            }
        }
        User user = User.current(this);
        // Only an appraiser judges or hands a post on, and only before the verdict.
        boolean appraiser = "appraiser".equals(user.role) || "fashion_appraiser".equals(user.role);
        appraiseButton.setVisibility(appraiser && !data.is_appraisal ? View.VISIBLE : View.GONE);
        transferButton.setVisibility(appraiseButton.getVisibility());
        rewardButton.setVisibility(String.valueOf(data.creator_id).equals(user.userId) ? View.VISIBLE : View.GONE);
    }

    /** Posts of the same category and the comments. */
    private void loadRelated() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("category_id", String.valueOf(detail.category_id));
        UserApiClient.httpHandler(this).getData(ApiPaths.APPRAISE_DETAIL(appraiseId), params, response -> {
            JSONObject data = CommonUtils.OV(response, "data");
            relatedLayout.removeAllViews();
            JSONArray posts = CommonUtils.AV(data, "related_posts");
            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = CommonUtils.OV(posts, i);
                String postId = CommonUtils.V(post, "id");
                if (postId.equals(appraiseId)) {
                    continue;
                }
                TextView row = addRow(relatedLayout, CommonUtils.V(post, "title"));
                row.setOnClickListener(v -> {
                    Intent intent = new Intent(this, AppraiseDetailActivity.class);
                    intent.putExtra("mPostId", postId);
                    startActivity(intent);
                });
            }
            commentsLayout.removeAllViews();
            JSONArray comments = CommonUtils.AV(data, "comments");
            for (int i = 0; i < comments.length(); i++) {
                JSONObject comment = CommonUtils.OV(comments, i);
                addRow(commentsLayout, CommonUtils.V(CommonUtils.OV(comment, "creator"), "nick_name") + "：" + CommonUtils.V(comment, "content"));
            }
        }, error -> CommonUtils.showCenterToast(this, "网络错误"));
    }

    private TextView addRow(LinearLayout layout, String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(0, 12, 0, 12);
        layout.addView(row);
        return row;
    }

    private void sendComment() {
        String content = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showCenterToast(this, "请输入评论内容");
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("content", content);
        UserApiClient.httpHandler(this).postData(ApiPaths.commentAppraisalPath(appraiseId), params, response -> {
            if (CommonUtils.BV(response, "success")) {
                commentInput.setText("");
                loadRelated();
            }
        }, error -> CommonUtils.showCenterToast(this, "网络错误"));
    }

    /**
     * Pays a reward's charge on the payment screen, as the order screen does; its answer comes to
     * onActivityResult.
     */
    public void handlePay(String charge) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".wxapi.WXPayEntryActivity"));
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 1: the payment screen, 2: the post went to another appraiser
        if (requestCode == 2 || requestCode == 1 && data != null && "success".equals(data.getStringExtra("pay_result"))) {
            loadDetail();
        } else if (requestCode == 1) {
            CommonUtils.customAlert(this, "打赏未支付，请重新打赏", "确定");
        }
    }
}
