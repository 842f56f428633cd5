/*
 * Shares the dialog's link, title, text and image to WeChat Moments through OnekeyShare with the
 * dialog's callback, then closes the share dialog. The link comes from getShareUrl at click time,
 * so it uses whichever user is current then.
 */
package com.qualeza.dunkshoe.view;

import android.view.View;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualeza.dunkshoe.libs.onekeyshare.OnekeyShare;

class MomentsShareClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    MomentsShareClickListener(ShareDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(WechatMoments.NAME);
        oks.setUrl(dialog.getShareUrl());
        oks.setTitle(dialog.shareTitle);
        oks.setText(dialog.shareText);
        oks.setImageUrl(dialog.shareImageUrl);
        oks.setSilent(false);
        oks.setCallback(dialog.callback);
        oks.show(dialog.context);
        dialog.dismiss();
    }
}
