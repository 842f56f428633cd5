package cn.zenbedex.android.core.fql.data;

/** Stand-in for the device-profile collector's read of one value: the value, or why it failed. */
public class CollectResult {
    public final boolean success;
    public final String error;
    public final Object value;

    public CollectResult(boolean success, String error, Object value) {
        this.success = success;
        this.error = error;
        this.value = value;
    }
}
