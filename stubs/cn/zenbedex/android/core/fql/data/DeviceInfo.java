package cn.zenbedex.android.core.fql.data;

import cn.zenbedex.android.core.fql.annotation.FieldName;

/** Stand-in for the device-profile collector's collected values, each under the name it goes out with. */
public class DeviceInfo {
    @FieldName(name = "build")
    public CollectResult build;
    @FieldName(name = "storage")
    public CollectResult storage;
    @FieldName(name = "time")
    public CollectResult time;
    @FieldName(name = "network")
    public CollectResult network;
    @FieldName(name = "extra")
    public CollectResult extra;
}
