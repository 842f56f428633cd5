package cn.sharesdk.tencent.qzone;

/**
 * Stand-in for ShareSDK's QZone platform (the share SDK is not served): only its name.
 */
public class QZone {
    public static final String NAME = "QZone";
}
