package cn.zenbedex.android.core.fql.profile;

/** Stand-in for the device-profile collector's value sent with a short payload. */
public class ProfileFlags {
    public static String value = "";
}
