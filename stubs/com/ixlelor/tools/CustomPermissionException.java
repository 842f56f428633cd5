package com.ixlelor.tools;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixlelor.view.IxlelorAlertDialog;

/** Stand-in for the pay SDK's missing-permission error: names the permission that was lacking. */
public class CustomPermissionException extends Exception {
    private final String permission;

    public CustomPermissionException(String permission) {
        super("permission not granted: " + permission);
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    /**
     * Shows the message with a button that opens the app's system settings. Nothing is shown for
     * an invalid activity.
     */
    public static void gotoSystemSetting(final Activity activity, String message) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        new IxlelorAlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppSettingsLauncher.openSettings(activity);
                    }
                })
                .setNegativeButton("取消", null)
                .create().show();
    }
}
