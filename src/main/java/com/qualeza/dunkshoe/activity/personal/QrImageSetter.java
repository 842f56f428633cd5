/*
 * Runs on the UI thread, decoding the file at the generator's content path into the activity's
 * qrImage.
 */
package com.qualeza.dunkshoe.activity.personal;

import android.graphics.BitmapFactory;

class QrImageSetter implements Runnable {
    final QrImageGenerator task;

    QrImageSetter(QrImageGenerator qrImageGenerator) {
        this.task = qrImageGenerator;
    }

    @Override
    public void run() {
        // decodeFile returns null for an unreadable file, which leaves the view with no image.
        this.task.activity.qrImage.setImageBitmap(BitmapFactory.decodeFile(this.task.content));
    }
}
