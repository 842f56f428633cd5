package cn.zenbedex.android.core.fql.config;

/** Stand-in for the device-profile collector's flags of the current collection. */
public class ProfileFlags {
    public static String env;
    public static boolean debug;
    public static String key;
    public static String url;
    public static String fallbackUrl;
    public static String tag;
    public static boolean skipProfile;
    public static boolean alwaysDemote;
    public static int level;
    public static String prefix;
    public static String extra;
    public static boolean asFile;
    public static boolean disableLocation;
    public static boolean killOnDetection;
}
