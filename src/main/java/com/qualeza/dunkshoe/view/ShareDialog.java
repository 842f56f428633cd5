/*
 * Shows a dialog with a commission title and two buttons that share the same content to WeChat
 * chat or to WeChat Moments. Callers set commission before the dialog is first shown, because
 * onCreate reads it. The click listeners read the other public share fields from this dialog when
 * clicked.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.qualeza.dunkshoe.R;
import com.qualeza.model.User;

public class ShareDialog extends Dialog {

    Context context;

    PlatformActionListener callback;

    public String shareUrlPrefix;
    public String shareTitle;
    public String shareText;
    public String shareImageUrl;
    public String commission;

    /**
     * 分享到微信和朋友圈的对话框
     */
    public ShareDialog(Context context) {

        super(context, R.style.MyAlertDialog);
        this.context = context;
        // One ShareActionListener per dialog is handed to both share paths.
        this.callback = new ShareActionListener(this);
    }

    final String getShareUrl() {

        User currentUser = User.currentUser;

        // Example: prefix "P" and userId 42 give "P42#wechat_redirect". User.currentUser must be
        // set, or this throws NullPointerException.
        return shareUrlPrefix + currentUser.userId + "#wechat_redirect";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_product_share);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {

        TextView titleLabel = (TextView) findViewById(R.id.product_share_dialog_title);
        // A null commission appears as the text "null" after the label.
        titleLabel.setText("分享佣金" + commission);

        findViewById(R.id.product_share_dialog_wechat).setOnClickListener(new WechatShareClickListener(this));
        findViewById(R.id.product_share_dialog_timeline).setOnClickListener(new MomentsShareClickListener(this));
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }
}
