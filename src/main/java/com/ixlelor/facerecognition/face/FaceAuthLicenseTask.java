/*
 * Fetches the liveness license over the network off the UI thread, then reads the cached license
 * value. It passes that value to a FaceAuthLaunchTask on the activity's UI thread. The fields
 * carry the launch arguments, so the launch task and the retry dialog reuse them unchanged.
 */
package com.ixlelor.facerecognition.face;

import android.app.Activity;

import com.ixlelor.report.ErrorReporter;
import com.ixlelor.tools.ActivityUtils;
import com.megvii.licensemanager.Manager;
import com.megvii.liveness.util.ConUtil;
import com.megvii.livenessdetection.LivenessLicenseManager;

class FaceAuthLicenseTask implements Runnable {
    final SafeCenterFaceAuth safeCenterFaceAuth;
    final Activity activity;
    final String scene;
    final String sourceId;
    final String bizType;
    final int requestCode;

    FaceAuthLicenseTask(SafeCenterFaceAuth safeCenterFaceAuth, Activity activity, String scene, String sourceId, String bizType, int requestCode) {
        this.safeCenterFaceAuth = safeCenterFaceAuth;
        this.activity = activity;
        this.scene = scene;
        this.sourceId = sourceId;
        this.bizType = bizType;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        Manager manager = new Manager(activity);
        LivenessLicenseManager licenseManager = new LivenessLicenseManager(activity);
        manager.registerLicenseManager(licenseManager);

        try {
            manager.takeLicenseFromNetwork(ConUtil.getUUIDString(activity));
        } catch (Exception exc) {
            ErrorReporter.getInstance().report(90040000,
                    exc, 0);
        }

        final long license = licenseManager.checkCachedLicense();

        // Skips the UI hop when the activity is no longer usable, so nothing launches from a
        // finished activity.
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        activity.runOnUiThread(new FaceAuthLaunchTask(this, license));
    }
}
