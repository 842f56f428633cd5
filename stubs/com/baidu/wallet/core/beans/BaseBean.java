package com.baidu.wallet.core.beans;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the wallet's network bean: there is no wallet server here, so execBean reports a
 * no-network failure to the callback on the main thread.
 */
public abstract class BaseBean {

    protected final Context mContext;
    private IBeanResponseCallback mCallback;
    private boolean mDestroyed = false;

    protected BaseBean(Context context) {
        this.mContext = context;
    }

    /** Id the callback gets back as its first argument. */
    public abstract int getBeanId();

    public void setResponseCallback(IBeanResponseCallback callback) {
        this.mCallback = callback;
    }

    public void execBean() {
        mDestroyed = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IBeanResponseCallback callback = mCallback;
                if (!mDestroyed && callback != null) {
                    callback.onBeanExecFailure(getBeanId(), BeanConstants.ERROR_NO_NETWORK, "");
                }
            }
        });
    }

    /** A destroyed bean no longer reports to its callback. */
    public void destroyBean() {
        mDestroyed = true;
        mCallback = null;
    }
}
