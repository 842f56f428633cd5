package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.UserApiClient;

import java.util.LinkedHashMap;

/**
 * Password reset: requests a code for the account's phone, then sets a new password with it.
 * A refusal shows the server's errors (ConfirmDialogHost); success says so and closes the
 * screen (ConfirmDialogHost2).
 */
public class ForgetPasswordActivity extends Activity {
    /** Whether a code request is on its way. */
    boolean loading = false;

    private EditText phoneText;
    private EditText codeText;
    private EditText passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        phoneText = (EditText) findViewById(R.id.forget_password_phone);
        codeText = (EditText) findViewById(R.id.forget_password_code);
        passwordText = (EditText) findViewById(R.id.forget_password_password);
        findViewById(R.id.forget_password_back).setOnClickListener(new ForgetPasswordBackClickListener(this));
        findViewById(R.id.forget_password_send_code).setOnClickListener(v -> requestCode());
        findViewById(R.id.forget_password_submit).setOnClickListener(v -> submit());
    }

    private void requestCode() {
        if (loading) {
            return;
        }
        loading = true;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("phone", phoneText.getText().toString().trim());
        UserApiClient.httpHandler(this).postData(ApiPaths.sendResetPasswordCodePath(), params,
                new ForgetPasswordLoadingCallback(this), new ConfirmDialogHost(this));
    }

    private void submit() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user[phone]", phoneText.getText().toString().trim());
        params.put("user[code]", codeText.getText().toString().trim());
        params.put("user[password]", passwordText.getText().toString());
        UserApiClient.httpHandler(this).postData(ApiPaths.resetPasswordPath(), params,
                new ConfirmDialogHost2(this), new ConfirmDialogHost(this));
    }
}
