package com.ixlelor.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.ixlelor.base.Logger;

import java.io.File;

/**
 * Stand-in for the pay SDK's launcher of system pages (camera, album, crop). A missing permission
 * is requested with the permission request code instead.
 */
public class ActivityLauncher {
    private static final String TAG = "ActivityLauncher";

    private ActivityLauncher() {
    }

    /**
     * Opens the camera; the photo goes to imagePath through the app's file provider
     * (authority: package name + ".ixlelor.fileprovider") when one is declared.
     */
    public static void openCamera(Activity activity, String imagePath, int requestCode, int permissionRequestCode) {
        if (!PermissionUtils.hasCameraAndStoragePermissions(activity)) {
            PermissionUtils.requestCameraPermissions(activity, permissionRequestCode);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".ixlelor.fileprovider", new File(imagePath));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                Logger.error(TAG, "no file provider for the photo", e);
            }
        }
        start(activity, intent, requestCode);
    }

    public static void openAlbum(Activity activity, int requestCode, int permissionRequestCode) {
        if (!PermissionUtils.hasReadStoragePermission(activity)) {
            PermissionUtils.requestStoragePermissions(activity, permissionRequestCode);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, requestCode);
    }

    /**
     * Opens the given crop page with the image as the intent's data.
     */
    public static void startCrop(Activity activity, Class<? extends Activity> cropActivity, Uri uri, int requestCode) {
        Intent intent = new Intent(activity, cropActivity);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, requestCode);
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger.error(TAG, "cannot start " + intent, e);
            DialogUtils.showToast(activity, "无法打开页面", 0);
        }
    }
}
