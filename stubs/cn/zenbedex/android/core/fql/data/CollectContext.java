package cn.zenbedex.android.core.fql.data;

/** Stand-in for the device-profile collector's info waiting for the next payload. */
public class CollectContext {
    public static String pendingInfo = "";
}
