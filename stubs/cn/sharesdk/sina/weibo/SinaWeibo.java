package cn.sharesdk.sina.weibo;

/**
 * Stand-in for ShareSDK's SinaWeibo platform (the share SDK is not served): only its name.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
