package com.baidu.wallet.core.utils;

import android.os.Build;

/** Stand-in for the wallet SDK's device helper: reports the CPU's native library folder. */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    public static CPUInfo getSystemCPUInfo() {
        String abi = null;
        if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            abi = Build.SUPPORTED_ABIS[0];
        }
        return new CPUInfo(abi == null || abi.length() == 0 ? "armeabi" : abi);
    }

    /** CPU description; the path is the ABI folder name under lib/ in an apk. */
    public static class CPUInfo {
        private final String cpuPath;

        CPUInfo(String cpuPath) {
            this.cpuPath = cpuPath;
        }

        public String getCpuPath() {
            return cpuPath;
        }
    }
}
