/*
 * Share sheet dialog: onCreate sets the feed_share_dialog layout and routes its close button and
 * five platform buttons to onClick. Each platform button builds a fresh OnekeyShare from the
 * share_title, share_url, share_content and share_image fields of the JSON given to the
 * constructor and shows it, and then the dialog dismisses itself. Platforms differ in which fields
 * they send: QQ and both WeChat targets send the content text, while QZone and Weibo send the
 * title followed by the URL as text.
 */
package com.qualeza.dunkshoe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.qualeza.dunkshoe.R;
import com.qualeza.dunkshoe.comm.CommonUtils;
import com.qualeza.dunkshoe.libs.onekeyshare.OnekeyShare;

import org.json.JSONObject;

public class ShareDialog2 extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Set once in the constructor; its fields are read through CommonUtils.optString each time a
     * share runs.
     */
    private JSONObject shareData;

    public ShareDialog2(Context context, JSONObject shareData) {
        super(context, R.style.MyAlertDialog);
        this.context = context;
        this.shareData = shareData;
    }

    /**
     * Must run after setContentView in onCreate, since it looks the buttons up in the loaded
     * layout.
     */
    private void bindClickListeners() {
        findViewById(R.id.feed_share_close).setOnClickListener(this);
        findViewById(R.id.share_weixin).setOnClickListener(this);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_weibo).setOnClickListener(this);
        findViewById(R.id.share_qzone).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
    }

    /**
     * QQ share with title, title link, content text and image, plus fixed site name and site link.
     */
    private void shareQq() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(QQ.NAME);
        oks.setTitle(CommonUtils.optString(shareData, "share_title"));
        oks.setTitleUrl(CommonUtils.optString(shareData, "share_url"));
        oks.setText(CommonUtils.optString(shareData, "share_content"));
        oks.setImageUrl(CommonUtils.optString(shareData, "share_image"));
        oks.setSite("get我的运动生活");
        oks.setSiteUrl("http://www.sneakerapp.example/app");
        oks.setSilent(false);
        oks.show(context);
    }

    private void shareQzone() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(QZone.NAME);
        String title = CommonUtils.optString(shareData, "share_title");
        oks.setTitle(title);
        // The text is the title with share_url appended directly, with no separator between them.
        oks.setText(title + CommonUtils.optString(shareData, "share_url"));
        oks.setTitleUrl(CommonUtils.optString(shareData, "share_url"));
        oks.setImageUrl(CommonUtils.optString(shareData, "share_image"));
        oks.setSite("get我的运动生活");
        oks.setSiteUrl("http://www.sneakerapp.example/app");
        oks.setSilent(false);
        oks.show(context);
    }

    /**
     * WeChat share sets both the main URL and the title URL to share_url; no site fields are set.
     */
    private void shareWechat() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(Wechat.NAME);
        oks.setUrl(CommonUtils.optString(shareData, "share_url"));
        oks.setTitle(CommonUtils.optString(shareData, "share_title"));
        oks.setTitleUrl(CommonUtils.optString(shareData, "share_url"));
        oks.setText(CommonUtils.optString(shareData, "share_content"));
        oks.setImageUrl(CommonUtils.optString(shareData, "share_image"));
        oks.setSilent(false);
        oks.show(context);
    }

    /**
     * Weibo gets the title followed directly by share_url as its text, and no title URL or site
     * fields.
     */
    private void shareWeibo() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(SinaWeibo.NAME);
        String title = CommonUtils.optString(shareData, "share_title");
        oks.setTitle(title);
        oks.setText(title + CommonUtils.optString(shareData, "share_url"));
        oks.setImageUrl(CommonUtils.optString(shareData, "share_image"));
        oks.setSilent(false);
        oks.show(context);
    }

    /**
     * Same fields as shareWechat, but aimed at WechatMoments.
     */
    private void shareWechatMoments() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(WechatMoments.NAME);
        oks.setUrl(CommonUtils.optString(shareData, "share_url"));
        oks.setTitle(CommonUtils.optString(shareData, "share_title"));
        oks.setTitleUrl(CommonUtils.optString(shareData, "share_url"));
        oks.setText(CommonUtils.optString(shareData, "share_content"));
        oks.setImageUrl(CommonUtils.optString(shareData, "share_image"));
        oks.setSilent(false);
        oks.show(context);
    }

    public void onClick(View v) {
        // Close and the five share buttons all end in dismiss(); only an unknown view id keeps the
        // dialog open.
        boolean dismiss = true;
        switch (v.getId()) {
            case R.id.feed_share_close:
                break;
            case R.id.share_wechat:
                shareWechat();
                break;
            case R.id.share_qq:
                shareQq();
                break;
            case R.id.share_qzone:
                shareQzone();
                break;
            case R.id.share_weibo:
                shareWeibo();
                break;
            // The share_weixin button posts to WechatMoments, while share_wechat goes to Wechat.
            case R.id.share_weixin:
                shareWechatMoments();
                break;
            default:
                dismiss = false;
                break;
        }
        if (dismiss) {
            dismiss();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feed_share_dialog);
        // Touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        bindClickListeners();
    }
}
