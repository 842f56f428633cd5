/*
 * Holds descriptive fields of an installed app; ofPackage is the only way to build one and sets
 * just the package name.
 */
package com.xiaomi.market.sdk;

public class LocalAppInfo {
    /**
     * Unlike the other strings, this stays null until assigned.
     */
    public String apkPath;
    public String packageName = "";
    public String appName = "";
    public int versionCode = 0;
    public String versionName = "";
    public String signature = "";
    public String installerPackage = "";

    private LocalAppInfo() {
    }

    public static LocalAppInfo ofPackage(String packageName) {
        LocalAppInfo appInfo = new LocalAppInfo();
        appInfo.packageName = packageName;
        return appInfo;
    }
}
