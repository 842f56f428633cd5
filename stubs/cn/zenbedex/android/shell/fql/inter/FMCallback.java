package cn.zenbedex.android.shell.fql.inter;

/** Stand-in for the device-profile collector's callback: it gets the collected result. */
public interface FMCallback {
    void onEvent(String blackbox);
}
