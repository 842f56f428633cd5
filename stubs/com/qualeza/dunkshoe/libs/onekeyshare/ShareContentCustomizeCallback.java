package com.qualeza.dunkshoe.libs.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's share customize callback (the share SDK is not served): changes a
 * share's params for the platform before it goes out.
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
