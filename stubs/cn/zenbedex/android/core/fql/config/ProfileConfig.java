package cn.zenbedex.android.core.fql.config;

/** Stand-in for the device-profile collector's settings; no server is set, so nothing is sent. */
public class ProfileConfig {
    public static String sdkName = "fql";
    public static String sdkVersion = "312";
    public static String productionUrl = "";
    public static String sandboxUrl = "";
    public static String pathSuffix = "";
}
