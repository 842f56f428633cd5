/*
 * Opens the user page of a comment's creator on tap. When User.isBlockUser accepts the creator_id,
 * an alert saying the user has been blacklisted is shown instead and no page opens.
 */
package com.qualeza.dunkshoe.activity;

import android.view.View;

import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.model.User;

import org.json.JSONObject;

class CreatorProfileClickListener implements View.OnClickListener {
    final EvaluationCommentActivity.CommentAdapter holder;
    final JSONObject item;

    CreatorProfileClickListener(EvaluationCommentActivity.CommentAdapter adapter, JSONObject item) {
        this.holder = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The creator_id field drives both the block check and the userId passed to
        // UserPageActivity.
        if (User.isBlockUser(CommonUtils.optString(this.item, "creator_id"))) {
            CommonUtils.customAlert(this.holder.activity, "抱歉，你已被拉入黑名单！", "知道了");
            return;
        }
        JSONObject params = new JSONObject();
        CommonUtils.put(params, "userId", CommonUtils.optString(this.item, "creator_id"));
        CommonUtils.redirectTo(this.holder.activity, UserPageActivity.class, params);
    }
}
