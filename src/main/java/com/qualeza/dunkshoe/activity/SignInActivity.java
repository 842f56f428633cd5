package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;

/**
 * Sign-in by account (phone, name or e-mail) and password. After the server accepts it,
 * SignInHandler syncs the user's data and calls finishSignIn.
 */
public class SignInActivity extends Activity {
    User user;
    /** Whether the account has a phone bound; a third-party sign-in may lack one. */
    boolean accountBound = true;
    /** Whether an unbound account must go through the bind screen first. */
    boolean needBindConfirm = false;
    Handler handler = new SignInHandler(this);

    private EditText accountText;
    private EditText passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        accountText = (EditText) findViewById(R.id.sign_in_account);
        passwordText = (EditText) findViewById(R.id.sign_in_password);
        findViewById(R.id.sign_in_back).setOnClickListener(v -> finish());
        ((Button) findViewById(R.id.sign_in_submit)).setOnClickListener(v -> signIn());
        findViewById(R.id.sign_in_sign_up).setOnClickListener(v -> CommonUtils.redirectTo(this, SignUpActivity.class, null));
        findViewById(R.id.sign_in_forget_password).setOnClickListener(v -> CommonUtils.redirectTo(this, ForgetPasswordActivity.class, null));
    }

    private void signIn() {
        String name = accountText.getText().toString().trim();
        String password = passwordText.getText().toString();
        UserApiClient.httpHandler(this).authenticationWithAccount(name, password, response -> {
            user = User.current(this);
            String phone = user.phone;
            accountBound = phone != null && phone.length() > 0 && !"null".equals(phone);
            handler.sendEmptyMessage(0);
        });
    }

    /** Closes the screen with RESULT_OK once the sign-in work is done. */
    void finishSignIn() {
        setResult(RESULT_OK);
        finish();
    }
}
