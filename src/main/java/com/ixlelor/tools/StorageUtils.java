/*
 * Answers questions about external and system storage, guarding each lookup with the read-storage
 * check from PermissionUtils. When that check fails, the throwing methods raise
 * CustomPermissionException naming READ_EXTERNAL_STORAGE. getExternalStoragePathSafe wraps two of
 * these methods and returns an empty string instead of throwing.
 */
package com.ixlelor.tools;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * A utility class that helps with the HD storage functions
 */
public class StorageUtils {

    private StorageUtils(){}

    public static boolean isExternalStorageMounted(Context context) throws CustomPermissionException {
        if (!PermissionUtils.hasReadStoragePermission(context)) {
            throw new CustomPermissionException(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // True only for the MEDIA_MOUNTED state. A read-only mount or any other state gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getExternalStoragePath(Context context) throws CustomPermissionException {
        if (!PermissionUtils.hasReadStoragePermission(context)) {
            throw new CustomPermissionException(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getExternalStoragePathSafe(Context context) {
        String extStorageDirectory = "";
        try {
            // The path is read only when storage is mounted, so both an unmounted card and a
            // missing permission give "". On success the permission check runs twice.
            if (StorageUtils.isExternalStorageMounted(context)) {
                extStorageDirectory = StorageUtils.getExternalStoragePath(context);
            }
        } catch (CustomPermissionException ex) {
            ex.printStackTrace();
        }
        return extStorageDirectory;
    }

    public static File getRootDirectory(Context context) throws CustomPermissionException {
        if (!PermissionUtils.hasReadStoragePermission(context)) {
            throw new CustomPermissionException(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // The read-storage check guards this call even though it returns the system root
        // directory, not external storage.
        return Environment.getRootDirectory();
    }
}
