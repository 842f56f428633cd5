/*
 * Shows a titleless share sheet. When a platform button is pressed, it builds a OnekeyShare for
 * that platform from the share_title, share_url, share_content and share_image entries of the
 * supplied JSON, then dismisses itself. The WeChat friends path also attaches a mini program page
 * built from productId and productType, which callers set through the chainable setters before a
 * button is pressed. Every click that reaches onClick, the close button included, ends in
 * dismiss().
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

public class ShareDialog3 extends Dialog implements View.OnClickListener {

    private Context context;
    private JSONObject shareData;
    /**
     * Appended to the mini program path; it stays null until setProductId is called.
     */
    private String productId;
    /**
     * Chooses the mini program page; the default 0 selects the detail page.
     */
    private int productType;

    public ShareDialog3(Context context, JSONObject shareData) {
        super(context, R.style.MyAlertDialog);
        this.context = context;
        this.shareData = shareData;
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. The close
     * button shares onClick and only reaches its dismiss().
     */
    private void bindClickListeners() {
        findViewById(R.id.feed_share_close).setOnClickListener(this);
        findViewById(R.id.share_weixin).setOnClickListener(this);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_weibo).setOnClickListener(this);
        findViewById(R.id.share_qzone).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
    }

    // 分享到qq
    private void shareToQq() {
        // QQ gets share_content as its body and share_url as the title link, while the site name
        // and site URL are fixed values, not read from the JSON.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(QQ.NAME);

        // title标题
        oks.setTitle(CommonUtils.optString(shareData, "share_title"));
        // titleUrl是标题的网络链接
        oks.setTitleUrl(CommonUtils.optString(shareData, "share_url"));
        // text是分享文本
        oks.setText(CommonUtils.optString(shareData, "share_content"));
        // imageUrl是图片的网络路径
        oks.setImageUrl(CommonUtils.optString(shareData, "share_image"));
        oks.setSite("get我的运动生活");
        oks.setSiteUrl("http://www.sneakerhub.example/app");
        oks.setSilent(false);
        oks.show(context);
    }

    // 分享到空间
    private void shareToQzone() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(QZone.NAME);
        // title标题
        String title = CommonUtils.optString(shareData, "share_title");
        oks.setTitle(title);
        // text是分享文本
        oks.setText(title + CommonUtils.optString(shareData, "share_url"));
        // titleUrl是标题的网络链接
        oks.setTitleUrl(CommonUtils.optString(shareData, "share_url"));
        // imageUrl是图片的网络路径
        oks.setImageUrl(CommonUtils.optString(shareData, "share_image"));
        oks.setSite("get我的运动生活");
        oks.setSiteUrl("http://www.sneakerhub.example/app");
        oks.setSilent(false);
        oks.show(context);
    }

    // 分享到微信好友
    private void shareToWechat() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(Wechat.NAME);
        // setUrl carries the link for WeChat, in addition to titleUrl.
        oks.setUrl(CommonUtils.optString(shareData, "share_url"));
        // title标题
        oks.setTitle(CommonUtils.optString(shareData, "share_title"));
        // titleUrl是标题的网络链接
        oks.setTitleUrl(CommonUtils.optString(shareData, "share_url"));
        // text是分享文本
        oks.setText(CommonUtils.optString(shareData, "share_content"));
        // imageUrl是图片的网络路径
        oks.setImageUrl(CommonUtils.optString(shareData, "share_image"));
        // 以微信小程序的形式分享
        oks.setShareContentCustomizeCallback((platform, paramsToShare) -> {
            // Overrides the share type and adds the mini program user name and page path.
            // productType 0 or 1 picks pages/detail/detail and any other value picks
            // pages/usedDetail/usedDetail; type 2 with id "42" gives
            // pages/usedDetail/usedDetail?id=42. productId and productType are read inside the
            // callback rather than when it is registered, and a null productId is concatenated as
            // the text null.
            paramsToShare.setShareType(11);
            paramsToShare.setWxUserName("WX_MINI_PROGRAM_USER_NAME");
            String type = (productType == 0 || productType == 1) ? "pages/detail/detail?id=" : "pages/usedDetail/usedDetail?id=";
            paramsToShare.setWxPath(type + productId);
        });
        oks.setSilent(false);
        oks.show(context);
    }

    // 分享到微博
    private void shareToWeibo() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(SinaWeibo.NAME);
        // title标题
        String title = CommonUtils.optString(shareData, "share_title");
        oks.setTitle(title);
        // text是分享文本
        oks.setText(title + CommonUtils.optString(shareData, "share_url"));
        // imageUrl是图片的网络路径
        oks.setImageUrl(CommonUtils.optString(shareData, "share_image"));
        oks.setSilent(false);
        oks.show(context);
    }

    // 分享到朋友圈
    private void shareToWechatMoments() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(WechatMoments.NAME);
        // Moments uses the same link, title, text and image as the friends path, without the mini
        // program callback.
        oks.setUrl(CommonUtils.optString(shareData, "share_url"));
        // title标题
        oks.setTitle(CommonUtils.optString(shareData, "share_title"));
        // titleUrl是标题的网络链接
        oks.setTitleUrl(CommonUtils.optString(shareData, "share_url"));
        // text是分享文本
        oks.setText(CommonUtils.optString(shareData, "share_content"));
        // imageUrl是图片的网络路径
        oks.setImageUrl(CommonUtils.optString(shareData, "share_image"));
        oks.setSilent(false);
        oks.show(context);
    }

    @Override
    public void onClick(View view) {
        // R.id.share_weixin opens Moments and R.id.share_wechat opens WeChat friends. Ids not
        // listed, such as feed_share_close, skip to dismiss().
        switch (view.getId()) {
            case R.id.share_qzone:
                shareToQzone();
                break;
            case R.id.share_qq:
                shareToQq();
                break;
            case R.id.share_wechat:
                shareToWechat();
                break;
            case R.id.share_weixin:
                shareToWechatMoments();
                break;
            case R.id.share_weibo:
                shareToWeibo();
                break;
        }
        // Dismisses after the chosen share is started, so the sheet closes whichever button was
        // pressed.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature is called before setContentView, and listeners are bound last
        // because they need the inflated views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.feed_share_dialog);
        // A touch outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
        bindClickListeners();
    }

    /**
     * Returns this so calls chain, as in new ShareDialog3(ctx,
     * data).setProductId(id).setProductType(2).show().
     */
    public ShareDialog3 setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    /**
     * Only 0 and 1 are singled out; every other value sends the mini program share to the
     * usedDetail page.
     */
    public ShareDialog3 setProductType(int productType) {
        this.productType = productType;
        return this;
    }
}
