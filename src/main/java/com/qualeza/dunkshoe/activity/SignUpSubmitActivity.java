package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.dunkshoe.view.LoadingHud;
import com.qualeza.model.User;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Sign-up, second step: the nick name and password for the phone and code of SignUpActivity.
 * The nick name is checked first, then the account is created and signed in, and
 * SignUpSuccessHolder shows the success dialog.
 */
public class SignUpSubmitActivity extends Activity {
    LoadingHud progressHud;

    private String phone;
    private String code;
    private EditText nickNameText;
    private EditText passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_submit);
        JSONObject params = CommonUtils.getParams(this);
        phone = CommonUtils.V(params, "phone");
        code = CommonUtils.V(params, "code");
        nickNameText = (EditText) findViewById(R.id.sign_up_nick_name);
        passwordText = (EditText) findViewById(R.id.sign_up_password);
        findViewById(R.id.sign_up_submit_back).setOnClickListener(new SignUpSubmitBackClickListener(this));
        findViewById(R.id.sign_up_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        final String nickName = nickNameText.getText().toString().trim();
        final String password = passwordText.getText().toString();
        LinkedHashMap<String, String> check = new LinkedHashMap<>();
        check.put("nick_name", nickName);
        UserApiClient.httpHandler(this).getData(ApiPaths.userCheckNickNamePath(), check, response -> {
            progressHud = LoadingHud.show(this, "注册中");
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user[phone]", phone);
            params.put("user[code]", code);
            params.put("user[nick_name]", nickName);
            params.put("user[password]", password);
            UserApiClient.httpHandler(this).postData(ApiPaths.signUpPath(), params, created -> signIn(password),
                    new SignUpSubmitErrorCallback(this));
        }, new SignUpSubmitErrorAlertCallback(this));
    }

    /** Signs the new account in by its phone and password. */
    private void signIn(String password) {
        User user = User.current(this);
        user.name = phone;
        user.password = password;
        user.provider = "";
        user.token = "";
        user.save(this);
        UserApiClient.httpHandler(this).authentication(new SignUpSuccessHolder(this), new SignUpSubmitFailureCallback(this), true);
    }
}
