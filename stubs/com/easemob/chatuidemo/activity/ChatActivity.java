package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the chat SDK's chat screen (the chat service can't be had): shows whom the chat
 * is with and holds the other user's app id, the "userId" extra without its "qualeza" prefix.
 */
public class ChatActivity extends Activity {
    public String BlockUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra("userId");
        BlockUserId = userId == null ? null : userId.replaceFirst("^qualeza", "");
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("nickName"));
        setContentView(view);
    }
}
