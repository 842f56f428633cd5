/*
 * Carries initialization parameters and, when run, passes them to the core instance held in
 * FMAgent's static fields. Before trying, it clears earlier errors and records a load failure,
 * which it removes only once a core instance exists. If no instance can be created, it records a
 * dex-load error with collected detail. It then notifies any registered callback with the onEvent
 * result. It reads and writes FMAgent's shared mLastInitTime, mFmInter, mDownLatch,
 * mBlackboxMaxSize and mfmCallBack.
 */
package cn.zenbedex.android.shell.fql;

import android.content.Context;

import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.common.FmCoreFactory;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

final class SdkInitTask implements Runnable {
    private Context context;
    private String partnerCode;
    private String appKey;
    private boolean debugMode;
    private String sessionId;
    private String tokenSeed;
    private String serverUrl;
    private boolean collectLocation;
    private boolean collectDeviceList;
    private String extraParams;
    private String blackboxToken;


    SdkInitTask(Context context, String partnerCode, String appKey, boolean debugMode, String sessionId, String tokenSeed, String serverUrl, boolean collectLocation, boolean collectDeviceList, String extraParams, String blackboxToken) {
        this.context = context;
        this.partnerCode = partnerCode;
        this.appKey = appKey;
        this.debugMode = debugMode;
        this.sessionId = sessionId;
        this.tokenSeed = tokenSeed;
        this.serverUrl = serverUrl;
        this.collectLocation = collectLocation;
        this.collectDeviceList = collectDeviceList;
        this.extraParams = extraParams;
        this.blackboxToken = blackboxToken;
    }

    @Override
    public final void run() {
        CollectorError.clearError();
        // The failure is recorded up front so it stays on record whenever creation yields null.
        CollectorError.addError(CollectorError.TYPE.ERROR_SO_LOAD_FAIL, FMAgent.linkxxxxx("", 77));
        FMAgent.mLastInitTime = System.currentTimeMillis();
        // An existing instance is reused, so creation runs only on the first call or after an
        // earlier attempt returned null.
        if (FMAgent.mFmInter == null) {
            FMAgent.mFmInter = FmCoreFactory.create(context);
        }

        if (FMAgent.mFmInter != null) {
            CollectorError.remove(CollectorError.TYPE.ERROR_SO_LOAD_FAIL);
            FMAgent.mFmInter.init(context, partnerCode, appKey, debugMode, sessionId, tokenSeed, serverUrl, collectLocation, collectDeviceList, FMAgent.mDownLatch, extraParams, FMAgent.mBlackboxMaxSize, blackboxToken);
            LogUtil.info(FMAgent.linkxxxxx("", 93));
            return;
        }

        LogUtil.info(FMAgent.decodeBase64Xor(""));

        String errorMsg = CollectorError.collect(context);
        // The collected error detail is appended to the dex-load entry's message.
        CollectorError.addError(CollectorError.TYPE.ERROR_DEX_LOAD, FMAgent.linkxxxxx("", 61) + errorMsg);
        // Even on this failure path, a registered callback still receives whatever onEvent
        // returns.
        if (FMAgent.mfmCallBack != null) {
            FMAgent.mfmCallBack.onEvent(FMAgent.onEvent(context));
        }
    }

}
