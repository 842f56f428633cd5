package com.baidu.wallet.core.beans;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.baidu.wallet.base.datamodel.AccountManager;
import com.baidu.wallet.base.widget.BdActionBar;
import com.baidu.wallet.core.BaseActivity;
import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.ResUtils;

/**
 * Stand-in for the wallet's bean screen base: bean results are moved to the main thread and handed
 * to handleResponse / handleFailure.
 */
public abstract class BeanActivity extends BaseActivity implements IBeanResponseCallback {

    private Handler mHandler;

    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    public abstract void handleResponse(int beanId, Object result, String msg);

    /** 5003 means the login expired; -2..-4 are data errors. Other codes are left to the screens. */
    public void handleFailure(int beanId, int errorCode, String errorMsg) {
        if (errorCode == 5003) {
            GlobalUtils.toast(getActivity(), ResUtils.getString(getActivity(), "wallet_base_please_login"));
            AccountManager.getInstance(getActivity()).logout();
        } else if (errorCode == -2 || errorCode == -3 || errorCode == -4) {
            GlobalUtils.toast(getActivity(), ResUtils.getString(getActivity(), "fp_get_data_fail"));
        }
    }

    @Override
    public void onBeanExecFailure(final int beanId, final int errorCode, final String errorMsg) {
        LogUtil.i("BeanActivity", "onBeanExecFailure. bean id = " + beanId + ", err code = " + errorCode);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    handleFailure(beanId, errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void onBeanExecSuccess(final int beanId, final Object result, final String serverTime) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    handleResponse(beanId, result, serverTime);
                }
            }
        });
    }

    /** The title is a string resource name; the left zone closes the screen. */
    protected void initActionBar(String title) {
        BdActionBar actionBar = (BdActionBar) findViewById(ResUtils.id(getActivity(), "bdactionbar"));
        if (actionBar != null) {
            actionBar.setTitle(ResUtils.string(getActivity(), title));
            actionBar.setTitleAlignment(Gravity.CENTER_HORIZONTAL);
            actionBar.setTitleColor(Color.WHITE);
            actionBar.setLeftZoneOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlobalUtils.hideKeyboard(getActivity());
                    onBackPressed();
                }
            });
        }
    }
}
