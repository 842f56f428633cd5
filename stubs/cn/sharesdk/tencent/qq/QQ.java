package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ platform (the share SDK is not served): only its name.
 */
public class QQ {
    public static final String NAME = "QQ";
}
