package com.baidu.wallet.core.plugins.pluginupgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.baidu.wallet.core.beans.BeanConstants;
import com.baidu.wallet.core.beans.IBeanResponseCallback;
import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;

import java.util.HashMap;

/**
 * Stand-in for the wallet SDK's plugin upgrade helper: holds the update records per plugin and
 * the plugin screen now showing. The plugin config server can't be had, so asking it always
 * fails through the caller's callback and no update record is ever filled in from it.
 */
public class PluginUpgradeUtils {
    /** Update kind of a forced update. */
    private static final String UPDATE_FORCE = "2";
    private static final int BEAN_ID_PLUGIN_CONFIG = 0;

    private static PluginUpgradeUtils instance;

    private final HashMap<String, PluginData> mUpdatePluginDatas = new HashMap<String, PluginData>();
    private WalletPluginActivity currentContext;

    private PluginUpgradeUtils() {
    }

    public static synchronized PluginUpgradeUtils getInstance() {
        if (instance == null) {
            instance = new PluginUpgradeUtils();
        }
        return instance;
    }

    public HashMap<String, PluginData> getmUpdatePluginDatas() {
        return mUpdatePluginDatas;
    }

    public void setCurrentContext(WalletPluginActivity activity) {
        currentContext = activity;
    }

    public WalletPluginActivity getCurrentContext() {
        return currentContext;
    }

    /** Stores the plugin's download id and update kind; a plugin with no record is skipped. */
    public void updateDownloadId(String pluginName, long downloadId, Context context, String update) {
        PluginData data = mUpdatePluginDatas.get(pluginName);
        if (data == null) {
            return;
        }
        data.pluginDownloadId = downloadId;
        data.update = update;
    }

    public boolean isConfigInfoForceUpdate(String pluginName) {
        PluginData data = mUpdatePluginDatas.get(pluginName);
        return data != null && UPDATE_FORCE.equals(data.update);
    }

    /** Null-safe, case-insensitive compare of two version names. */
    public boolean equalsIgnoreCase(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.equalsIgnoreCase(b);
    }

    /** Version name of the apk at this path, or null when it can't be read. */
    public static String getVersionName(Context context, String apkPath) {
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
            return info == null ? null : info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /** The config server can't be reached: the failure is posted to the callback. */
    public void getPluginConfigFromServer(Context context, final IBeanResponseCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onBeanExecFailure(BEAN_ID_PLUGIN_CONFIG, BeanConstants.ERROR_NO_NETWORK,
                        "plugin config server unavailable");
            }
        });
    }
}
