/*
 * Rebuilds a new file from an old file and a patch through a native method, which needs
 * loadPatcherLibrary to have succeeded first.
 */
package com.xiaomi.market.sdk;

public class Patcher {
    public static int patch(String oldPath, String newPath, String patchPath) {
        Patcher patcher = new Patcher();
        return patcher.applyPatch(oldPath, newPath, patchPath);
    }

    public static boolean loadPatcherLibrary() {
        try {
            System.loadLibrary("sdk_patcher_jni");
            return true;
        } catch (Throwable t) {
            Log.error("MarketPatcher", "load patcher library failed : " + t.toString());
        }
        return false;
    }

    public native int applyPatch(String oldPath, String newPath, String patchPath);
}
