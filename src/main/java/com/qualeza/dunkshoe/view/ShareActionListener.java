package com.qualeza.dunkshoe.view;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Tells the user how a share from the product share dialog ended.
 */
class ShareActionListener implements PlatformActionListener {
    final ShareDialog dialog;

    ShareActionListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Toast.makeText(dialog.context, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        Toast.makeText(dialog.context, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Toast.makeText(dialog.context, "分享已取消", Toast.LENGTH_SHORT).show();
    }
}
