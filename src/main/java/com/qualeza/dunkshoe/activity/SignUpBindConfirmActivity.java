package com.qualeza.dunkshoe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.qualeza.dunkshoe.R;
import com.qualeza.model.User;

/**
 * Shown after a sign-in whose account has no phone bound: tells the user which account is signed
 * in; back closes it.
 */
public class SignUpBindConfirmActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_bind_confirm);
        findViewById(R.id.bind_confirm_back).setOnClickListener(new SignUpBindConfirmBackClickListener(this));
        ((TextView) findViewById(R.id.bind_confirm_name)).setText(User.current(this).name);
    }
}
