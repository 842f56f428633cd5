/*
 * Shows the user's invite code and reward hint, and shares the code. onCreate requests the
 * invite-code path with no parameters and no failure callback. It stores the response in
 * inviteInfo and writes it to the two text views. The share button reads the same inviteInfo, so
 * sharing works only after that response arrives.
 */
package com.qualeza.dunkshoe.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;

import org.json.JSONObject;

/**
 * Invite friends: the signed-in user's invite code and the coins each side gets, shared through
 * the share sheet.
 */
public class InviteFriendActivity extends AppCompatActivity {
    /**
     * Null until the invite request succeeds; the share click treats it as the loaded flag.
     */
    private JSONObject inviteInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        findViewById(R.id.invite_back).setOnClickListener(v -> finish());
        TextView codeView = (TextView) findViewById(R.id.invite_code);
        TextView hintView = (TextView) findViewById(R.id.invite_hint);
        UserApiClient.httpHandler(this).getData(ApiPaths.myinvitecodePath(), null, response -> {
            inviteInfo = response;
            codeView.setText(CommonUtils.optString(response, "invite_code"));
            hintView.setText("每成功邀请一位朋友加入get，双方均可获得" + CommonUtils.optString(response, "coin_count") + "个金币奖励!");
        }, null);
        findViewById(R.id.invite_share).setOnClickListener(v -> {
            // Nothing to share until the code has loaded.
            if (inviteInfo == null) {
                return;
            }
            String code = CommonUtils.optString(inviteInfo, "invite_code");
            // Puts the code in the share text and passes the server's share_url, then the "invite"
            // label and the code again.
            CommonUtils.share(this, "邀请你加入get", "我的邀请码：" + code, CommonUtils.optString(inviteInfo, "share_url"), null, "invite", code);
        });
    }
}
