package com.qualeza.dunkshoe.activity.personal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.LoadingHud;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * The user's invite code and the coins an invite brings, shared through the share sheet; a
 * friend's code can be bound here. A user without a phone is asked to bind one first.
 */
public class MyInviteCodeActivity extends AppCompatActivity {
    LoadingHud loadingDialog;
    String inviteCode;
    String coinCount;
    TextView inviteCodeText;
    JSONObject inviteInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        findViewById(R.id.invite_back).setOnClickListener(new InviteCodeBackListener(this));
        findViewById(R.id.invite_share).setOnClickListener(v -> {
            // Nothing to share until the code has loaded.
            if (inviteInfo != null) {
                CommonUtils.share(this, "邀请你加入get", "我的邀请码：" + inviteCode, CommonUtils.optString(inviteInfo, "share_url"), null, "invite", inviteCode);
            }
        });
        EditText codeInput = (EditText) findViewById(R.id.invite_code_input);
        findViewById(R.id.invite_code_bind).setOnClickListener(v -> {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("code", codeInput.getText().toString().trim());
            UserApiClient.httpHandler(this).postData(ApiPaths.exchangeCouponPath(), params,
                    response -> CommonUtils.customAlert(this, "绑定成功，获得" + coinCount + "个金币", "知道了", new InviteCodeDismissListener(this)),
                    error -> CommonUtils.customAlert(this, CommonUtils.optString(error, "error"), "知道了", new InviteCodeDismissListener(this)));
        });
        loadInfo();
    }

    /** Loads the code, the coins an invite brings and whether a phone is bound. */
    void loadInfo() {
        loadingDialog = LoadingHud.show(this, "加载中");
        UserApiClient.httpHandler(this).getData(ApiPaths.myinvitecodePath(), null, new InviteCodeInfoCallback(this), new InviteCodeErrorCallback(this));
    }
}
