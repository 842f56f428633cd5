package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WechatMoments platform (the share SDK is not served): only its name.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
