/*
 * Runs on the UI thread after the license check. It dismisses the progress toast. If the cached
 * license value is positive, it starts CustomLivenessActivity for a result with the scene, source
 * id and business type extras. If the value is zero or negative, it shows the retry dialog
 * instead.
 */
package com.ixlelor.facerecognition.face;

import android.content.Intent;

import com.ixlelor.tools.DialogUtils;

class FaceAuthLaunchTask implements Runnable {
    final FaceAuthLicenseTask licenseTask;
    /**
     * Cached license value read on the worker thread before this task was posted.
     */
    final long license;

    FaceAuthLaunchTask(FaceAuthLicenseTask licenseTask, long license) {
        this.licenseTask = licenseTask;
        this.license = license;
    }

    @Override
    public void run() {
        DialogUtils.dismissToast();
        //判断授权是否成功
        if (license > 0) {
            Intent intent = new Intent(licenseTask.activity, CustomLivenessActivity.class);
            intent.putExtra("face_identification_scene", licenseTask.scene);
            intent.putExtra("face_identification_source_id", licenseTask.sourceId);
            intent.putExtra("face_identification_biz_type", licenseTask.bizType);
            licenseTask.activity.startActivityForResult(intent, licenseTask.requestCode);
        } else {
            licenseTask.safeCenterFaceAuth.showAuthFailedDialog(licenseTask.activity, licenseTask.scene, licenseTask.sourceId,
                    licenseTask.bizType, licenseTask.requestCode);
        }
    }
}
