package cn.zenbedex.android.core.fql.data;

/** Stand-in for the device-profile collector's value read only when the payload is built. */
public interface LazyValue {
    String resolve();
}
