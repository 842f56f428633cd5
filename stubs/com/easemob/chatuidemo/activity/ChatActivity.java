package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualeza.dunkshoe.view.ChatMoreDialog;
import com.qualeza.dunkshoe.view.FeedReportDialog;

/**
 * Stand-in for the chat SDK's chat screen (the chat service can't be had): shows whom the chat
 * is with and holds the other user's app id, the "userId" extra without its "qualeza" prefix.
 * Its "更多" opens the app's chat menu (report, block, clear); there is no history to clear.
 */
public class ChatActivity extends Activity {
    public String BlockUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra("userId");
        BlockUserId = userId == null ? null : userId.replaceFirst("^qualeza", "");
        LinearLayout layout = new LinearLayout(this);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("nickName"));
        TextView more = new TextView(this);
        more.setText("更多");
        more.setOnClickListener(v -> new ChatMoreDialog(this).show());
        layout.addView(view);
        layout.addView(more);
        setContentView(layout);
    }

    /** From the chat menu: the report dialog for the chat partner. */
    public void chatReportAction() {
        new FeedReportDialog(this).show(getFragmentManager(), "chat_report");
    }

    /** From the chat menu: the chat service keeps no history here, so there is none to clear. */
    public void emptyHistory(View view) {
        Toast.makeText(this, "聊天记录已清空", Toast.LENGTH_SHORT).show();
    }
}
