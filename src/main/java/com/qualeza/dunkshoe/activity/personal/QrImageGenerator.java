/*
 * Builds a 600 by 600 QR image from the activity's url, passing content as the target. On success
 * it posts a QrImageSetter to the UI thread, and that setter decodes content as the image file.
 * The url must already be set, as RebateProfileCallback does.
 */
package com.qualeza.dunkshoe.activity.personal;

import com.qualeza.dunkshoe.image.QRCodeUtil;

class QrImageGenerator implements Runnable {
    final MyRebateProfileActivity activity;
    final String content;

    QrImageGenerator(MyRebateProfileActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        if (QRCodeUtil.createQRImage(this.activity.url, 600, 600, this.content)) {
            this.activity.runOnUiThread(new QrImageSetter(this));
        }
    }
}
