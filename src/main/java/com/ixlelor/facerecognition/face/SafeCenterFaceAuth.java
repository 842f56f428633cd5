/*
 * Starts face liveness verification from a host activity. startFaceAuth requests camera permission
 * when camera or storage access is missing. Otherwise it shows a progress toast and runs
 * FaceAuthLicenseTask through TaskRunner. That task hands off to FaceAuthLaunchTask, which either
 * starts CustomLivenessActivity with the given request code or calls back into
 * showAuthFailedDialog. The dialog's retry button repeats the license check with the same
 * arguments.
 */
package com.ixlelor.facerecognition.face;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixlelor.tools.ActivityUtils;
import com.ixlelor.tools.DialogUtils;
import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.tools.TaskRunner;
import com.ixlelor.view.IxlelorAlertDialog;

/**
 * 刷脸授权
 */
public class SafeCenterFaceAuth {

    public static final String SCENE_KEY = "safe_center_face_scene";
    public static final String SOURCE_ID_KEY = "safe_center_sourceId";
    public static final String BIZ_TYPE_KEY = "safe_center_BizType";

    public static final String TYPE_CODE_PRIMARY = "4";
    public static final String TYPE_CODE_SECONDARY = "9";

    private void checkLicenseAndStart(final Activity activity,
                                      final String scene,
                                      final String sourceId,
                                      final String bizType,
                                      final int requestCode) {
        // An invalid activity returns silently, so no toast appears and no background task starts.
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }

        DialogUtils.showToast(activity, "正在联网授权中...", 1);
        //非主线程检测Licence
        TaskRunner.execute(new FaceAuthLicenseTask(this, activity, scene, sourceId, bizType, requestCode));
    }

    final void showAuthFailedDialog(final Activity activity, final String scene,
                              final String sourceId,
                              final String bizType,
                              final int requestCode) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }

        IxlelorAlertDialog.Builder builder = new IxlelorAlertDialog.Builder(activity);
        builder.setMessage("授权失败，请核准手机系统时间，并确保网络畅通！")
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry repeats the activity check, the toast and the network license
                        // fetch with the original arguments.
                        checkLicenseAndStart(activity, scene, sourceId, bizType, requestCode);
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    public void startFaceAuth(Activity activity, String scene, String sourceId, String bizType,
                              int requestCode) {
        // When permissions are missing, only the request is made, with requestCode as its request
        // code; verification starts only if startFaceAuth is called again.
        if (PermissionUtils.hasCameraAndStoragePermissions(activity)) {
            checkLicenseAndStart(activity, scene, sourceId, bizType, requestCode);
        } else {
            PermissionUtils.requestCameraPermissions(activity, requestCode);
        }
    }
}
