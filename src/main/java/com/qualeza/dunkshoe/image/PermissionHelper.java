/*
 * Checks and requests runtime permissions for an Activity, and offers two non-cancelable dialogs:
 * one asks the system for permissions, the other sends the user to the app's settings page.
 * Instances come from with(Activity) or with(Context). hasPermission stores the permission array
 * that the request dialog later asks for, so it must be called before showRequestDialog. Results
 * return to the host Activity under request code 10 for permissions and 11 for the settings
 * screen.
 */
package com.qualeza.dunkshoe.image;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionHelper
{
    /**
     * Passed to startActivityForResult when the settings screen opens, so the Activity's
     * onActivityResult sees it on return.
     */
    private static final int SETTING_REQ_CODE = 11;

    /**
     * Passed to ActivityCompat.requestPermissions and delivered to the Activity's
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_REQ_CODE = 10;

    private Activity activity;

    /**
     * Set by hasPermission and read by the positive button of the request dialog.
     */
    private String[] permissions;

    private Context context;

    private PermissionHelper(Activity activity)
    {
        this.activity = activity;
    }

    private PermissionHelper(Context context)
    {
        this.context = context;
    }

    /**
     * When built with with(Context), returns that Context as an Activity and throws
     * IllegalArgumentException if it is not one; otherwise returns the Activity given to
     * with(Activity).
     */
    private Activity getActivity()
    {
        Activity ac = null;
        if (context != null)
        {
            if (!(context instanceof Activity))
            {
                throw new IllegalArgumentException("Context must instanceof Activity");
            }
            ac = (Activity) context;
        }
        else
        {
            ac = activity;
        }
        return ac;
    }

    private void requestPermissions(Activity activity, String[] requestPermissions)
    {
        ActivityCompat.requestPermissions(activity, requestPermissions, REQUEST_PERMISSION_REQ_CODE);
    }

    /**
     * Opens the system app-details screen for this app, using a "package" URI built from the
     * Activity's package name.
     */
    private void openAppSettings()
    {
        Activity activity = getActivity();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, SETTING_REQ_CODE);
    }

    public static PermissionHelper with(Activity activity)
    {
        PermissionHelper permissionHelper = new PermissionHelper(activity);
        return permissionHelper;
    }

    public static PermissionHelper with(Context context)
    {
        PermissionHelper permissionHelper = new PermissionHelper(context);
        return permissionHelper;
    }

    /**
     * Checks only the first entry; below Build.VERSION_CODES.M (API 23), or with an empty array,
     * it returns true. For example, {CAMERA, RECORD_AUDIO} reports granted when CAMERA alone is
     * granted.
     */
    public boolean hasPermission(String[] permissions)
    {
        this.permissions = permissions;
        boolean has = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (permissions.length > 0)
            {
                String p = permissions[0];
                // Uses the Activity if one was given and falls back to the Context, matching
                // whichever factory built this helper.
                Context ctx = activity;
                if (ctx == null)
                {
                    ctx = context;
                }
                int result = ContextCompat.checkSelfPermission(ctx, p);
                has = result == PackageManager.PERMISSION_GRANTED;
            }
        }
        return has;
    }

    /**
     * The positive button runs the caller's listener, then requests the stored permissions, then
     * dismisses; the negative button runs its listener and dismisses. Either listener may be null.
     */
    public void showRequestDialog(String title, String message, DialogInterface.OnClickListener positiveClickListener,
                                  DialogInterface.OnClickListener negativeClickListener)
    {
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // setCancelable(false) stops the back key or an outside touch from closing the dialog, so
        // only its buttons close it.
        builder.setTitle(title).setMessage(message)
               .setPositiveButton("立即开启", (dialog, which) ->
               {
                   if (positiveClickListener != null)
                   {
                       positiveClickListener.onClick(dialog, which);
                   }
                   // permissions holds whatever the last hasPermission call stored.
                   requestPermissions(activity, permissions);
                   dialog.dismiss();
               }).setNegativeButton("取消", (dialog, which) ->
        {
            if (negativeClickListener != null)
            {
                negativeClickListener.onClick(dialog, which);
            }
            dialog.dismiss();
        }).setCancelable(false).show();
    }

    /**
     * The positive button dismisses the dialog and opens the app settings page; the negative
     * button only dismisses it.
     */
    public void showSettingDialog(String title, String message)
    {
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setMessage(message)
               .setPositiveButton("去设置", (dialog, which) ->
               {
                   dialog.dismiss();
                   openAppSettings();
               }).setNegativeButton("取消", (dialog, which) ->
        {
            dialog.dismiss();
        }).setCancelable(false).show();
    }
}
