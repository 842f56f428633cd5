/*
 * Base for plugin screens that run beans and receive their results as IBeanResponseCallback. Both
 * callbacks wrap their arguments in a Runnable and post it to a Handler on the proxy activity's
 * main looper, so handleResponse and handleFailure run on the main thread whichever thread the
 * bean reports from. Subclasses implement handleResponse; handleFailure gives default handling for
 * login, data-fetch and network errors.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.wallet.base.datamodel.AccountManager;
import com.baidu.wallet.core.beans.IBeanResponseCallback;
import com.baidu.wallet.core.plugins.pluginproxy.BaseWalletProxyActivity;
import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.ResUtils;

/**
 * 基本Bean Activity
 */
public abstract class PluginBeanActivity extends PluginFakeActivity implements IBeanResponseCallback {
    /**
     * Copy of getActivity() taken in onCreate; handleFailure uses it to show the no-network
     * dialog.
     */
    protected BaseWalletProxyActivity mAct;
    private Handler handler = null;

    /**
     * Creates the handler lazily on the first callback, so getActivity() must be non-null by then.
     */
    private Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler(getActivity().getMainLooper());
        }
        return this.handler;
    }

    public abstract void handleResponse(int responseCode, Object responseBody, String serverTime);

    public void handleFailure(int failureCode, int errorCode, String result) {
        // Code 5003 toasts a login prompt and logs the account out. Codes -2, -3 and -4 toast a
        // data-fetch failure. Code -8 shows dialog 11 (no network). Any other code does nothing.
        if (errorCode == 5003) {
            GlobalUtils.toast(getActivity(), ResUtils.getString(getActivity(), "wallet_base_please_login"));
            AccountManager.getInstance(getActivity()).logout();
        } else if (errorCode == -2 || errorCode == -3 || errorCode == -4) {
            GlobalUtils.toast(getActivity(), ResUtils.getString(getActivity(), "fp_get_data_fail"));
        } else if (errorCode == -8) {
            GlobalUtils.safeShowDialog(this.mAct, 11, "");
        }
    }

    @Override
    public void onBeanExecFailure(int errorBeanId, int errorCode, String errorMsg) {
        LogUtil.i("BeanActivity", "onBeanExecFailure. bean id = " + errorBeanId + ", err code = " + errorCode + ", err msg = " + errorMsg);
        getHandler().post(new BeanFailureRunnable(this, errorBeanId, errorCode, errorMsg));
    }

    @Override
    public void onBeanExecSuccess(int responseBeanId, Object resultObj, String serverTime) {
        getHandler().post(new BeanSuccessRunnable(this, responseBeanId, resultObj, serverTime));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mAct = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
