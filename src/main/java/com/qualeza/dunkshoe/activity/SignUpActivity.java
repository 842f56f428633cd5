package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.bean.ActivityTarget;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Sign-up, first step: requests a code for a phone number, then SignUpSubmitActivity sends the
 * account. When the new account is signed in (the "SignUpActivity" event), SignUpLoginHandler
 * does the sign-in work and calls completeSignIn.
 */
public class SignUpActivity extends Activity {
    /** Whether a code request is on its way. */
    boolean loading = false;
    /** Whether the new account has its phone bound. */
    boolean bindConfirmed;
    /** Whether an unbound account must go through the bind screen first. */
    boolean needsBindConfirm = false;
    Handler handler = new SignUpLoginHandler(this);

    private EditText phoneText;
    private EditText codeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        phoneText = (EditText) findViewById(R.id.sign_up_phone);
        codeText = (EditText) findViewById(R.id.sign_up_code);
        findViewById(R.id.sign_up_back).setOnClickListener(new SignUpBackClickListener(this));
        findViewById(R.id.sign_up_send_code).setOnClickListener(v -> requestCode());
        findViewById(R.id.sign_up_next).setOnClickListener(v -> {
            JSONObject params = new JSONObject();
            CommonUtils.put(params, "phone", phoneText.getText().toString().trim());
            CommonUtils.put(params, "code", codeText.getText().toString().trim());
            CommonUtils.redirectTo(this, SignUpSubmitActivity.class, params);
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void requestCode() {
        if (loading) {
            return;
        }
        loading = true;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("phone", phoneText.getText().toString().trim());
        UserApiClient.httpHandler(this).postData(ApiPaths.sendRegisterCodePath(), params,
                new SignUpLoadingFlagCallback(this), new ConfirmDialogHolder(this));
    }

    /** Sends the code request again, from the failure dialog. */
    void retry() {
        requestCode();
    }

    /** The submit screen has signed the new account in. */
    public void onEvent(ActivityTarget target) {
        if ("SignUpActivity".equals(target.activityName)) {
            String phone = User.current(this).phone;
            bindConfirmed = phone != null && phone.length() > 0 && !"null".equals(phone);
            handler.sendEmptyMessage(0);
        }
    }

    void completeSignIn() {
        setResult(RESULT_OK);
        finish();
    }
}
