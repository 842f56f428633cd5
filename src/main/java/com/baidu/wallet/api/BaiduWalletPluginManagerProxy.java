/*
 * Acts as a process-wide bridge between the host app and a wallet plugin. Screen requests become
 * Intents aimed at the plugin's temporary activity and tagged with an interface id. They are
 * started through the BaiduWalletPluginListener, which the host must register first. Query calls
 * go straight to a supplied BaiduWalletPluginInterface. Payment and init arguments are kept in
 * fields so the plugin can read them back through the getters once its activity is running. Most
 * operations silently do nothing while no plugin listener is set.
 */
package com.baidu.wallet.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.pay.InitCallBack;
import com.baidu.android.pay.PayCallBack;
import com.baidu.android.pay.UserInfoQueryListener;

import java.util.Map;

public final class BaiduWalletPluginManagerProxy {

    public static final String BAIDU_WALLET_PACKAGE_NAME = "com.baidu.wallet";

    public static final String PLUGIN_CLASS_NAME = "com.baidu.wallet.plugin.BaiduWalletPluginInterfaceImpl";

    private static BaiduWalletPluginManagerProxy instance;

    private BaiduWalletPluginListener pluginListener;

    private ILoginBackListener loginListener;

    private String orderInfo;

    private PayCallBack payCallBack;

    private Map doPayParam;

    private Map initCallBackParam;

    private InitCallBack initCallBack;

    private IWalletListener walletListener;

    private BaiduWalletPluginManagerProxy() {
    }

    /**
     * Every screen request has this shape: an explicit component in the wallet package plus an
     * interface_id extra. The id is an enum ordinal, so reordering the InterfaceId constants
     * changes the numbers the receiving side reads.
     */
    private Intent buildTempIntent(int intefaceId) {
        Intent it = new Intent();
        it.putExtra("interface_id", intefaceId);
        it.setComponent(new ComponentName("com.baidu.wallet", "com.baidu.wallet.plugin.BaiduWalletPluginTempActivity"));
        return it;
    }

    /**
     * Creates the proxy with a double check under the class lock, so concurrent first calls still
     * build only one.
     */
    public static BaiduWalletPluginManagerProxy getInstance() {
        if (instance == null) {
            synchronized (BaiduWalletPluginManagerProxy.class) {
                if (instance == null) {
                    instance = new BaiduWalletPluginManagerProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Later getInstance calls build a fresh proxy with every listener and parameter cleared.
     * References already held elsewhere keep pointing at the old one.
     */
    public static void releaseProxyInstance() {
        instance = null;
    }

    public void accessMyBankInfo(Context cxt) {
        if (cxt == null || pluginListener == null) {
            return;
        }
        Intent it = buildTempIntent(Constants.InterfaceId.accessMyBankInfo.ordinal());
        pluginListener.startTempActivity(cxt, it);
    }

    public void accessSecurityCenter(Context cxt) {
        if (cxt == null || pluginListener == null) {
            return;
        }
        Intent it = buildTempIntent(Constants.InterfaceId.accessSecurityCenter.ordinal());
        pluginListener.startTempActivity(cxt, it);
    }

    public void accessTransRecords(Context cxt) {
        if (cxt == null || pluginListener == null) {
            return;
        }
        Intent it = buildTempIntent(Constants.InterfaceId.accessTransRecords.ordinal());
        pluginListener.startTempActivity(cxt, it);
    }

    public void accessWalletBalance(Context cxt) {
        if (cxt == null || pluginListener == null) {
            return;
        }
        Intent it = buildTempIntent(Constants.InterfaceId.accessWalletBalance.ordinal());
        pluginListener.startTempActivity(cxt, it);
    }

    /**
     * Unlike the other screen requests, the service id and extra string travel inside the Intent
     * as service_id and extra.
     */
    public void accessWalletService(Context cxt, long serviceId, String extra) {
        if (cxt == null || pluginListener == null) {
            return;
        }
        Intent it = buildTempIntent(Constants.InterfaceId.accessWalletService.ordinal());
        it.putExtra("extra", extra);
        it.putExtra("service_id", serviceId);
        pluginListener.startTempActivity(cxt, it);
    }

    public void doPay(Context cxt, String orderInfo, PayCallBack callback, Map pMap) {
        // All five arguments must be present, or nothing happens. The order, callback and
        // parameter map are kept in fields rather than in the Intent, to be read back through
        // getOrderInfo, getPayCallBack and getDoPayParam. A later doPay overwrites them.
        if (cxt == null || TextUtils.isEmpty(orderInfo) || callback == null || pMap == null
                || pluginListener == null) {
            return;
        }
        this.orderInfo = orderInfo;
        this.payCallBack = callback;
        this.doPayParam = pMap;
        Intent it = buildTempIntent(Constants.InterfaceId.doPay.ordinal());
        pluginListener.startTempActivity(cxt, it);
    }

    public void doWalletPhoneCharge(Context cxt) {
        if (cxt == null || pluginListener == null) {
            return;
        }
        Intent it = buildTempIntent(Constants.InterfaceId.doWalletPhoneCharge.ordinal());
        pluginListener.startTempActivity(cxt, it);
    }

    public void doWalletSuperTransfer(Context cxt) {
        if (cxt == null || pluginListener == null) {
            return;
        }
        Intent it = buildTempIntent(Constants.InterfaceId.doWalletSuperTransfer.ordinal());
        pluginListener.startTempActivity(cxt, it);
    }

    public BaiduWalletPluginListener getBaiduWalletPluginListener() {
        return pluginListener;
    }

    public void getBindCardAmount(Context cxt, UserInfoQueryListener listener, BaiduWalletPluginInterface pif) {
        // Query calls need a non-null listener, a pif and a registered plugin listener, and then
        // run directly on pif with no Intent.
        if (cxt == null || listener == null || pluginListener == null || pif == null) {
            return;
        }
        pif.getBindCardAmount(cxt, listener);
    }

    public Map getDoPayParam() {
        return doPayParam;
    }

    public ILoginBackListener getILoginBackListener() {
        return loginListener;
    }

    public IWalletListener getIWalletListener() {
        return walletListener;
    }

    public InitCallBack getInitCallBack() {
        return initCallBack;
    }

    public Map getInitCallBackParam() {
        return this.initCallBackParam;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void getWaitingRecvCount(Context cxt, UserInfoQueryListener listener, BaiduWalletPluginInterface pif) {
        if (cxt == null || listener == null || pluginListener == null || pif == null) {
            return;
        }
        pif.getWaitingRecvCount(cxt, listener);
    }

    public long getWalletServiceList(Context cxt, BaiduWalletPluginInterface pif) {
        if (cxt == null || pluginListener == null || pif == null) {
            // Returns 0 when any guard fails, so callers cannot tell a failed guard from a plugin
            // result of 0.
            return 0;
        }
        return pif.getWalletServiceList(cxt);
    }

    public void hasNewBalance(Context cxt, IHasBalanceCallback callback, BaiduWalletPluginInterface pif) {
        if (cxt == null || callback == null || pluginListener == null || pif == null) {
            return;
        }
        pif.hasNewBalance(cxt, callback);
    }

    public void init(Context cxt, Map initCallBackParam, InitCallBack initCallBack, BaiduWalletPluginInterface pif) {
        if (cxt == null || initCallBackParam == null || initCallBack == null || pluginListener == null
                || pif == null) {
            return;
        }
        // Keeps the parameters and callback for getInitCallBackParam and getInitCallBack before
        // forwarding to pif.
        this.initCallBackParam = initCallBackParam;
        this.initCallBack = initCallBack;
        pif.init(cxt, initCallBackParam, initCallBack);
    }

    public void initWallet(Context cxt, IWalletListener iWalletListener) {
        // The listener is stored only if a plugin listener is already registered, so
        // setBaiduWalletPluginListener must come first. BaiduWallet.initWallet() reads this field
        // through getIWalletListener.
        if (cxt == null || iWalletListener == null || pluginListener == null) {
            return;
        }
        this.walletListener = iWalletListener;
    }

    public boolean isLogin() {
        if (walletListener != null) {
            return walletListener.isLogin();
        }
        return false;
    }

    public void login(ILoginBackListener iLoginBackListener) {
        if (walletListener != null) {
            walletListener.login(iLoginBackListener);
        } else {
            // Same fallback as BaiduWallet.login: with no wallet listener, onFail(-1, "") is
            // called at once.
            iLoginBackListener.onFail(-1, "");
        }
    }

    public void setBaiduWalletPluginListener(BaiduWalletPluginListener listener) {
        this.pluginListener = listener;
    }

    /**
     * Receives the answer to a hasNewBalance query.
     */
    static public interface IHasBalanceCallback{
        void onResult(boolean hasBalance);
    }
}
