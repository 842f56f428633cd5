package com.ixlelor.tools;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixlelor.risk_manage.RiskLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import junit.framework.Assert;

/**
 * A utility to retrieve basic device information
 */
public class DeviceUtils {

    /**
     * Starts empty. Only a non-empty value from setCustomDeviceId replaces it, and once set it
     * takes priority over every other source in getDeviceId.
     */
    private static String customDeviceId = "";
    /**
     * ANDROID_ID is treated as unusable when it equals this value. The same value is also the
     * last-resort result when every other source yields an empty id.
     */
    private static final String defaultAndroidId = "9774d56d682e549c";

    private DeviceUtils(){}

    /**
     * Builds an intent that opens the given APK file with the package installer.
     */
    public static Intent createInstallIntent(String filePath, Context context) {

        // Requires a non-null, non-empty path. Otherwise the assertion throws before any intent is
        // built.
        Assert.assertTrue(filePath != null && !filePath.equals(""));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a non-Activity context, such as the application
        // context. From Android 7 a file URI may not leave the app, so the app's file provider
        // hands the installer a content URI that it may read.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri apk_uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath)) : Uri.fromFile(new File(filePath));
        intent.setDataAndType(apk_uri,
                "application/vnd.android.package-archive");

        return intent;
    }

    /**
     * Returns an id for the current device: the custom id if one was set,
     * otherwise the ANDROID_ID. If the ANDROID_ID is unusable, the IMEI, the
     * SIM serial number, the subscriber id or a fallback id is used instead.
     * Returns an empty string on failure.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(Context context) {

        String currentDeviceId = "";

        try {
            // A custom id short-circuits every lookup and is returned untrimmed.
            if(!TextUtils.isEmpty(customDeviceId))
                return customDeviceId;

            // Try to get the Android ID
            currentDeviceId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Trim Android ID
            if(!TextUtils.isEmpty(currentDeviceId))
                currentDeviceId = currentDeviceId.trim();

            // The android id is unusable when it is empty, "9774d56d682e549c" or composed of only 0.
            if ((TextUtils.isEmpty(currentDeviceId)) || defaultAndroidId.equals(currentDeviceId)
                    || TextUtils.isEmpty(currentDeviceId.replaceAll("0", ""))) {

                // Fall back to the telephony identifiers
                TelephonyManager telephonyManager = TelephonyHelper
                        .getTelephonyManager(context);
                // A null manager skips all three telephony ids and goes straight to the fallback
                // id.
                if (telephonyManager != null) {
                    String currentIMEI = null;
                    // The IMEI is only read below Android 10 (Q). On Q and later it stays null, so
                    // the SIM serial is tried next.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                        currentIMEI = telephonyManager.getDeviceId();
                    }
                    if (!TextUtils.isEmpty(currentIMEI)) {
                        return currentIMEI;
                    }

                    // The order is IMEI, then SIM serial, then subscriber id. The first non-empty
                    // one is returned as is, without trimming.
                    String simSerialNumber = telephonyManager.getSimSerialNumber();
                    if (!TextUtils.isEmpty(simSerialNumber)) {
                        return simSerialNumber;
                    }

                    String subscriberId = telephonyManager.getSubscriberId();
                    if (!TextUtils.isEmpty(subscriberId)) {
                        return subscriberId;
                    }
                }
                // Reached only when no telephony id was returned. The result goes through the same
                // trim-or-default step below.
                currentDeviceId = TelephonyHelper.getFallbackDeviceId(context);
            }

            // An empty id here becomes the default constant. So an empty string is returned only
            // when an exception was caught.
            if(!TextUtils.isEmpty(currentDeviceId))
                currentDeviceId = currentDeviceId.trim();
            else
                currentDeviceId = defaultAndroidId;
        } catch(Throwable e){
            // Any Throwable, such as a SecurityException from a telephony call without phone-state
            // permission, is logged and turned into "".
            RiskLogger.logException(e);
            return "";
        }

        return currentDeviceId;
    }

    /**
     * Returns null for a null context, pid 0, a missing ActivityManager, or a pid not in the
     * running list.
     */
    public static String getProcessName(Context context, int pid) {
        if (context == null || pid == 0) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> appList = activityManager.getRunningAppProcesses();
        // A null list and an empty list both lead to null.
        if (appList != null && appList.size() != 0) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appList) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    /**
     * Null or empty input is ignored, so a set id can never be cleared back to empty.
     */
    public static void setCustomDeviceId(String customDeviceId) {
        if(!TextUtils.isEmpty(customDeviceId))
            DeviceUtils.customDeviceId = customDeviceId;
    }

    /**
     * Checks the fixed directories in order. Returns true at the first su that exists and whose
     * listing shows it as executable.
     */
    public static boolean hasSuBinary(){
        String[] paths={"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};

        for(int i=0;i<paths.length;i++){
            String path = paths[i] + "su";
            File file = new File(path);
            if(file.exists() && isSuExecutable(path))
                return true;
        }
        return false;
    }

    private static boolean isSuExecutable(String path){
        Process process = null;
        try{
            process = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = in.readLine();
            // Index 3 of an "ls -l" line is the owner-execute slot. For example, "-rwsr-xr-x" has
            // 's' there and "-rwxr-xr-x" has 'x'. No output, or a line shorter than 4 characters,
            // gives false.
            if(str != null && str.length() >=4){
                char c = str.charAt(3);
                if(c == 's' || c == 'x')
                    return true;
            }
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * 获取当前的进程名称
     */
    public static String getCurrentProcessName(Context context) {
        return getProcessName(context, android.os.Process.myPid());
    }

    /**
     * 安装APK
     */
    public static void installApk(String apkName, Context context) {
        Intent intent = createInstallIntent(apkName, context);
        context.startActivity(intent);
    }

    /**
     * Any one of three signals is enough: the test-keys build tag, Superuser.apk present, or an
     * executable su.
     */
    public static boolean isRootedDevice(){
        String buildTags = android.os.Build.TAGS;
        boolean testKeys = (buildTags != null && buildTags.contains("test-keys"));
        boolean hasReleaseApps = false;
        try{
            // Failures while probing the file count as absent rather than propagating.
            hasReleaseApps = new File("/system/app/Superuser.apk").exists();
        }catch(Throwable e){
            hasReleaseApps = false;
        }

        boolean hasSuBinary = hasSuBinary();

        if(!testKeys &&
           !hasReleaseApps &&
           !hasSuBinary){
            return false;
        }
        return true;
    }
}
