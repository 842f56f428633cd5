/*
 * Shows a menu over a chat screen with close, report, block and clear-history actions. The context
 * must be a ChatActivity, because the report, clear and block actions cast it to call back into it
 * or to read BlockUserId. onCreate inflates the layout, and bindViews then points each row at
 * onClick, which picks the action by view id. Blocking swaps the row icon, then posts to the block
 * endpoint, and any server errors are shown as an alert.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.ApiPaths;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.comm.UserApiClient;
import com.qualeza.model.User;
import com.easemob.chatuidemo.activity.ChatActivity;

import java.util.LinkedHashMap;

/**
 * 聊天页更多菜单
 */
public class ChatMoreDialog extends Dialog implements View.OnClickListener {

    private boolean blocked = false;

    Context context;
    /**
     * Set in bindViews, so it stays null until onCreate has run; sendBlockRequest depends on that
     * order.
     */
    private ImageView blacklistIcon;

    public ChatMoreDialog(Context context) {
        super(context, R.style.MyAlertDialog);
        this.context = context;
    }


    //拉黑这个用户
    private void blockUser() {
        User.isBlockUser(((ChatActivity)context).BlockUserId);
        sendBlockRequest();
    }

    private void sendBlockRequest() {
        // The icon switches before the request is sent, so it shows the blocked state whatever the
        // server later answers.
        blacklistIcon.setImageResource(R.drawable.icon_chat_lahei);

        // The POST body is an empty map, so the target user id travels only in the path. The error
        // handler alerts only when the response has an errors field; otherwise nothing is shown.
        UserApiClient.httpHandler(context).postData(ApiPaths.userBlockPath(((ChatActivity)context).BlockUserId), new LinkedHashMap<String, Object>(),
                new BlockUserCallback(this), errorBody -> {
               if (errorBody.has("errors")) {
                    CommonUtils.alert(context, CommonUtils.optString(errorBody, "errors"));
               }
                });
    }

    private void bindViews() {
        findViewById(R.id.chat_more_close).setOnClickListener(this);
        findViewById(R.id.chat_report_wrap).setOnClickListener(this);
        findViewById(R.id.chat_defriend_wrap).setOnClickListener(this);
        findViewById(R.id.chat_delete_wrap).setOnClickListener(this);
        blacklistIcon = (ImageView) findViewById(R.id.chat_defriend_icon);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_more_close:
                dismiss();
                break;
            case R.id.chat_report_wrap:
                ((ChatActivity)context).chatReportAction();
                dismiss();
                break;
            // Unlike the other rows, blocking leaves the dialog open.
            case R.id.chat_defriend_wrap:
                blockUser();
                break;
            case R.id.chat_delete_wrap:
                ((ChatActivity)context).emptyHistory(view);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat_more_dialog);
        setCanceledOnTouchOutside(true);
        bindViews();
    }
}
