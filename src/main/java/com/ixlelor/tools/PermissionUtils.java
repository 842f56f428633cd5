/*
 * Wraps runtime permission requests and checks. Each request method passes a fixed permission set
 * and the caller's request code to ActivityCompat.requestPermissions, and the answer arrives in
 * that Activity's permission-result callback. Each has-check resolves the application context and
 * compares ContextCompat.checkSelfPermission with PERMISSION_GRANTED while holding one shared
 * lock. Some checks and requests depend on API 16, where the storage and call-log read permissions
 * first exist. hasPermissionDeclared looks up the manifest's requested permissions, and keeps the
 * first non-empty list it reads in a static cache for later calls.
 */
package com.ixlelor.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限申请、判断工具类
 */

public class PermissionUtils {

    /**
     * Filled only by hasPermissionDeclared, once package info returns a non-null list. While it
     * stays null or empty, every call reads the list from PackageManager again. isGranted never
     * reads or fills this cache.
     */
    private static String[] cachedRequestedPermissions;
    /**
     * Every has-method holds this lock during its check, so those checks run one at a time. The
     * request methods, hasPermissionDeclared and isGranted do not take it.
     */
    private static final Object lock = new Object();

    private PermissionUtils(){}

    /**
     * Asks for read and write contacts together, so the user sees one prompt. Both results come
     * back under the same requestCode.
     */
    public static void requestContactsPermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
        }, requestCode);
    }

    /**
     * 获取精确位置权限
     */
    public static boolean hasFineLocationPermission(Context context) {
        // A null context throws a NullPointerException here, before any check is made.
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 判断某个权限是否已在AndroidManifest.xml中声明，避免不必要的权限校验
     *
     * @return true:某个权限已在AndroidManifest.xml中声明, false:某个权限未在AndroidManifest.xml中声明
     */
    public static boolean hasPermissionDeclared(Context context, String permission) {
        // Starts as false, so a null context, an empty permission name or any failure in the
        // lookup all answer false.
        boolean bHasPermissionDeclared = false;

        if (context == null || TextUtils.isEmpty(permission))
            return bHasPermissionDeclared;

        try {
            String[] requestedPermissions = null;
            // A cached non-empty list skips the PackageManager call entirely.
            if(cachedRequestedPermissions != null && cachedRequestedPermissions.length > 0)
                requestedPermissions = cachedRequestedPermissions;
            else{
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                // If the package declares no permissions, requestedPermissions stays null, nothing
                // is cached and the answer is false.
                if (packageInfo!=null && packageInfo.requestedPermissions != null) {
                    requestedPermissions = packageInfo.requestedPermissions;
                    cachedRequestedPermissions = packageInfo.requestedPermissions;
                }
            }

            if(requestedPermissions != null) {
                for (String requestPerm : requestedPermissions) {
                    // An exact, case-sensitive match on the full name. For example,
                    // "android.permission.CAMERA" matches only that string, not "CAMERA".
                    if(permission.equals(requestPerm)) {
                        bHasPermissionDeclared = true;
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            // Catching Throwable also covers NameNotFoundException. The stack trace is printed and
            // false is returned.
            e.printStackTrace();
        }
        return bHasPermissionDeclared;
    }

    /**
     * 请求读取联系人的权限
     */
    public static void requestReadContactsPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_CONTACTS
        }, requestCode);
    }

    /**
     * 判断context里是否含有读日历权限
     */
    public static boolean hasReadCalendarPermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 请求相机权限，API 16及以上同时请求读写外存的权限
     */
    public static void requestCameraPermissions(Activity activity, int requestCode) {
        // READ_EXTERNAL_STORAGE only exists from API 16 (JELLY_BEAN). Below that, only the camera
        // is asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            }, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.CAMERA,
            }, requestCode);
        }
    }

    /**
     * 判断context里是否含有写日历权限
     */
    public static boolean hasWriteCalendarPermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                    .checkSelfPermission(appContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 请求录音的权限
     */
    public static void requestRecordAudioPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.RECORD_AUDIO
        }, requestCode);
    }

    /**
     * 判断context里是否含有相机权限
     */
    public static boolean hasCameraPermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 请求读写外存的权限，仅在API 16及以上请求
     */
    public static void requestStoragePermissions(Activity activity, int requestCode) {
        // Below API 16 nothing is requested, so the Activity gets no result callback for this
        // requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, requestCode);
        }
    }

    /**
     * 判断context里是否含有联系人权限
     */
    public static boolean hasReadContactsPermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 请求接收和读取短信的权限
     */
    public static void requestSmsPermissions(Activity activity, int requestCode) {

        // Both SMS permissions are asked for in one prompt. hasSmsPermissions checks the same
        // pair.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS
        }, requestCode);
    }

    /**
     * 判断context里是否含有写联系人权限
     */
    public static boolean hasWriteContactsPermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 判断context里是否含有获取账户的权限
     */
    public static boolean hasGetAccountsPermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 获取精确位置权限
     */
    public static boolean hasFineLocationAccess(Context context) {
        // Checks the same permission the same way as hasFineLocationPermission, so the two always
        // give the same answer.
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 判断context里是否含有粗略位置权限
     */
    public static boolean hasCoarseLocationPermission(Context context) {

        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 判断context里是否含有录音的权限
     */
    public static boolean hasRecordAudioPermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 判断context里是否含有读取手机状态的权限
     */
    public static boolean hasReadPhoneStatePermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 判断context里是否含有电话权限
     */
    public static boolean hasCallPhonePermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 判断是否有获取通话记录的权限
     */
    public static boolean hasReadCallLogPermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            // READ_CALL_LOG exists only from API 16. Below that, this check counts it as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return (ContextCompat
                       .checkSelfPermission(appContext, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED);
            } else {
                return true;
            }
        }
    }

    /**
     * 判断context里是否含有接收短信的权限
     */
    public static boolean hasReceiveSmsPermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 判断context里是否含有读取短信的权限
     */
    public static boolean hasReadSmsPermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 判断context里是否同时含有读取和接收短信的权限
     */
    public static boolean hasSmsPermissions(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            // The && short-circuits, so RECEIVE_SMS is not checked at all once READ_SMS is denied.
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) &&
                   (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 判断context里是否含有读外存的权限
     */
    public static boolean hasReadStoragePermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            // Below API 16 read access to external storage is treated as granted, matching the
            // gating in requestStoragePermissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return (ContextCompat
                       .checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            } else {
                return true;
            }
        }
    }

    /**
     * 判断context里是否含有相机权限，API 16及以上还需含有读写外存的权限
     */
    public static boolean hasCameraAndStoragePermissions(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            // Requires all three permissions on API 16 and above, which is the same set
            // requestCameraPermissions asks for there. Below API 16 only the camera counts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return (ContextCompat
                       .checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) &&
                       (ContextCompat
                       .checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                       (ContextCompat
                       .checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            } else {
                return (ContextCompat
                       .checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    /**
     * 判断context里是否含有读写外存的权限
     */
    public static boolean hasStoragePermissions(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            // Below API 16 this returns true, the same version split that
            // requestStoragePermissions uses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return (ContextCompat
                       .checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                       (ContextCompat
                       .checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            } else {
                return true;
            }
        }
    }

    /**
     * 判断context里是否含有写外存的权限
     */
    public static boolean hasWriteStoragePermission(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            // Unlike hasStoragePermissions, this check has no version gate, so it asks the system
            // even below API 16.
            return (ContextCompat
                   .checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * True when every permission that AndroidManifest.xml requests is granted.
     */
    public static boolean isGranted(Context context) {
        try {
            // Reads package info on every call, with no use of the cache, no lock and the caller's
            // context rather than the application context. Normal-level permissions are granted at
            // install, so they pass this loop.
            String[] permissions = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    // Returns at the first denied permission, so one missing grant among many is
                    // enough to answer false.
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
            // Reached when the manifest requests nothing (a null list) or when every listed
            // permission is granted.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // The app cannot find its own package name here, so this reports not granted.
            return false;
        }
    }
}
