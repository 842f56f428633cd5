package cn.zenbedex.android.shell.fql.common;

import android.content.Context;

import cn.zenbedex.android.core.fql.ProfileCollector;
import cn.zenbedex.android.core.fql.config.ProfileFlags;
import cn.zenbedex.android.shell.fql.FMAgent;

import java.util.concurrent.CountDownLatch;

/** Stand-in for the device-profile collector's core loader: hands the core on to ProfileCollector. */
public class FmCoreFactory {
    public interface Core {
        void init(Context context, String partnerCode, String appKey, boolean debugMode, String sessionId,
                  String tokenSeed, String serverUrl, boolean collectLocation, boolean collectDeviceList,
                  CountDownLatch latch, String extraParams, int blackboxMaxSize, String blackboxToken);

        String onEvent(Context context);
    }

    public static Core create(Context context) {
        final ProfileCollector collector = new ProfileCollector();
        return new Core() {
            @Override
            public void init(Context context, String partnerCode, String appKey, boolean debugMode, String sessionId,
                             String tokenSeed, String serverUrl, boolean collectLocation, boolean collectDeviceList,
                             CountDownLatch latch, String extraParams, int blackboxMaxSize, String blackboxToken) {
                ProfileFlags.disableLocation = !collectLocation;
                collector.startCollect(context, FMAgent.mEnv, partnerCode, debugMode, null, serverUrl, null,
                        !collectDeviceList, false, latch, null, blackboxMaxSize, extraParams, blackboxToken, false);
            }

            @Override
            public String onEvent(Context context) {
                return collector.collectInfo(context);
            }
        };
    }
}
