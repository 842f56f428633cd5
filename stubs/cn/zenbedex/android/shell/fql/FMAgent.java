package cn.zenbedex.android.shell.fql;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.common.FmCoreFactory;
import cn.zenbedex.android.shell.fql.exception.FMException;
import cn.zenbedex.android.shell.fql.inter.FMCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the device-profile collector's entry point: keeps the options and the state that
 * the collector's files read, and starts a collection on a thread of its own through SdkInitTask.
 */
public class FMAgent {
    public static final String ENV_PRODUCTION = "production";
    public static final String ENV_SANDBOX = "sandbox";
    public static final String OPTION_APP_KEY = "appKey";
    public static final int STATUS_UNINIT = 0;
    public static final int STATUS_COLLECTING = 1;
    public static final int STATUS_PROFILING = 2;
    public static final int STATUS_SUCCESSFUL = 3;
    public static final int STATUS_FAILED = 4;

    public static volatile int mStatus = STATUS_UNINIT;
    public static long mStartInitTime;
    public static long mLastInitTime;
    public static Map<String, Object> mOptions = new HashMap<String, Object>();
    public static FMCallback mfmCallBack;
    public static FmCoreFactory.Core mFmInter;
    public static CountDownLatch mDownLatch;
    public static int mBlackboxMaxSize = 5 * 1024;
    public static String mEnv = ENV_PRODUCTION;

    public static void init(Context context, String appkey) throws FMException {
        if (context == null || TextUtils.isEmpty(appkey)) {
            throw new FMException("context and app key are needed");
        }
        Map<String, Object> options = new HashMap<String, Object>();
        options.put(OPTION_APP_KEY, appkey);
        initWithOptions(context, ENV_PRODUCTION, options);
    }

    public static void initWithOptions(Context context, String env, Map<String, Object> options) {
        mEnv = env;
        mOptions = options;
        mStartInitTime = System.currentTimeMillis();
        mDownLatch = new CountDownLatch(1);
        String appKey = options == null ? null : (String) options.get(OPTION_APP_KEY);
        new Thread(new SdkInitTask(context, appKey, appKey, false, null, null, null, true, true, null, null)).start();
    }

    public static String onEvent(Context context) {
        if (mFmInter == null) {
            return CollectorError.getErrorMsg();
        }
        return mFmInter.onEvent(context);
    }

    public static String linkxxxxx(String str, int i) {
        return FMJsExport.linkxxxxx(str, i);
    }

    public static String decodeBase64Xor(String str) {
        return FMJsExport.decodeBase64Xor(str);
    }
}
