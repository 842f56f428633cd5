/*
 * Serves as the host's single entry point to the wallet SDK, created lazily on first use. Most
 * entry methods first copy the host's login state into AccountManager through syncAccountState.
 * They then hand the request to WalletServiceController or BaiduPay, and many finish by setting up
 * statistics. Login state comes only from walletListener, which one of the initWallet overloads
 * must set. Until then isLogin is false, the token is empty and page loads show a failure toast.
 * Calling doPay while logged out runs login first, and PayLoginCallback resumes the payment.
 */
package com.baidu.wallet.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.pay.InitCallBack;
import com.baidu.android.pay.PayCallBack;
import com.baidu.android.pay.UserInfoQueryListener;
import com.baidu.paysdk.api.BaiduPay;
import com.baidu.wallet.WalletServiceController;
import com.baidu.wallet.base.datamodel.AccountManager;
import com.baidu.wallet.base.stastics.PayStatisticsUtil;
import com.baidu.wallet.core.beans.BeanConstants;
import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.PassUtil;
import com.baidu.wallet.core.utils.ResUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 百度钱包主类
 */
public final class BaiduWallet {

    /**
     * Service ids are distinct powers of two from 1 to 128, so each takes its own bit and any set
     * of them fits in one long. accessWalletService itself accepts any non-negative long and
     * passes it on unchanged.
     */
    public static final long SERVICE_ID_PHONE_CHARGE = 1;

    public static final long SERVICE_ID_SUPER_TRANSFER = 2;

    public static final long SERVICE_ID_MY_BANK = 4;

    public static final long SERVICE_ID_SECURITY_CENETR = 8;

    public static final long SERVICE_ID_RECORD = 16;

    public static final long SERVICE_ID_BALANCE = 32;

    public static final long SERVICE_ID_COUPON = 64;

    public static final long SERVICE_ID_WALLET_SCORE = 128;

    /**
     * Fetched from WalletServiceController the first time an entry method needs it, then reused.
     */
    private WalletServiceController walletManager;
    /**
     * Package-private so PayLoginCallback can create and use the same BaiduPay instance after a
     * deferred login.
     */
    BaiduPay baiduPay;
    private static BaiduWallet instance;
    /**
     * Captured when the single instance is built. initWallet() reads the listener stored in this
     * proxy, so it only gets a non-null one if the proxy's own initWallet has already stored it.
     */
    private BaiduWalletPluginManagerProxy pluginManagerProxy = BaiduWalletPluginManagerProxy.getInstance();

    /**
     * Source of all login state and page launching here. It is package-private so both normalizers
     * can forward login changes to it, and it stays null until initWallet runs.
     */
    IWalletListener walletListener;

    private BaiduWallet() {
    }

    private IWalletListener getWalletListener() {
        if (pluginManagerProxy == null) {
            return null;
        }
        return pluginManagerProxy.getIWalletListener();
    }

    private void initStatistics(Context cxt) {
        PayStatisticsUtil.initMTJForOnce(cxt);
    }

    /**
     * Mirrors the host login into AccountManager. When logged in it saves the current login type
     * and token; otherwise it logs the account out. Entry methods call it before delegating, so
     * the wallet side sees the same account as the host.
     */
    private void syncAccountState(Context cxt) {
        if (isLogin()) {
            AccountManager.getInstance(cxt).saveBdussOrToken(getLoginType(), getLoginToken());
        } else {
            AccountManager.getInstance(cxt).logout();
        }
    }

    /**
     * Creates the instance on the first call and returns the same one on every later call.
     */
    public static BaiduWallet getInstance() {
        if (instance == null) {
            instance = new BaiduWallet();
        }
        return instance;
    }

    /**
     * 钱包我的卡券入口
     */
    public void accessWalletCoupon(Context context) {
        if (walletManager == null) {
            walletManager = WalletServiceController.getInstance();
        }
        this.syncAccountState(context);
        walletManager.accessWalletCoupon(context);
        this.initStatistics(context);
    }

    /**
     * 开放钱包服务接口提供给第三方应用调用
     * 
     * @param cxt
     *        当前context
     * @param serviceIdL
     *        钱包服务唯一标识 id
     * @param extra
     *        透传参数
     */
    public void accessWalletService(Context cxt, long serviceIdL, String extra) {
        // A null context or a negative id ends the call silently, before any account sync.
        if (cxt == null || serviceIdL < 0) {
            return;
        }
        if (walletManager == null) {
            walletManager = WalletServiceController.getInstance();
        }
        this.syncAccountState(cxt);
        walletManager.accessWalletService(cxt, serviceIdL, extra);
        
    }
    
    /**
     * String form of the service entry. "16" parses to 16 and is forwarded, and an empty string
     * returns at once. Text that is not a long, such as "abc", throws NumberFormatException, which
     * is printed, and nothing opens. "-1" parses but is then dropped by the long overload.
     */
    public void accessWalletService(Context cxt, String serviceId, String extra){
        if(TextUtils.isEmpty(serviceId)){
            return;
        }
        try {
            long id = Long.parseLong(serviceId);
            accessWalletService(cxt, id, extra);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 钱包我的银行卡入口
     */
    public void checkMyBankInfo(Context context) {
        if (walletManager == null) {
            walletManager = WalletServiceController.getInstance();
        }
        this.syncAccountState(context);
        walletManager.checkMyBankInfo(context);
        this.initStatistics(context);
    }

    /**
     * 钱包的银行卡识别入口
     */
    public void doBankcardDetection(Context context) {
        if (walletManager == null) {
            walletManager = WalletServiceController.getInstance();
        }
        this.syncAccountState(context);
        walletManager.doBankcardDetection(context);
        this.initStatistics(context);
    }

    /**
     * 钱包快速支付
     */
    public void doPay(Activity activity, String orderInfo, final PayCallBack callback, Map dataMap) {
        // Login is checked through the singleton, which is this same object. When logged in, the
        // order goes straight to BaiduPay with the caller's dataMap; otherwise login runs first
        // and PayLoginCallback finishes the payment.
        if (BaiduWallet.getInstance().isLogin()) {
            LogUtil.d("xl", "already Logined!");
            // 调用钱包快速支付接口
            if (baiduPay == null) {
                baiduPay = BaiduPay.getInstance();
            }
            baiduPay.doPay(activity, orderInfo, callback, dataMap);
        } else {
            // 先登录，登录成功后再支付
            BaiduWallet.getInstance().login(new PayLoginCallback(this, activity, orderInfo, callback));
        }
        // Statistics are set up right away in both branches, without waiting for a deferred login
        // to finish.
        this.initStatistics(activity);
    }

    /**
     * 钱包话费充值入口
     */
    public void doWalletPhoneCharge(Context context) {
        if (walletManager == null) {
            walletManager = WalletServiceController.getInstance();
        }
        this.syncAccountState(context);
        walletManager.doWalletPhoneCharge(context);
        this.initStatistics(context);
    }

    /**
     * 钱包超级转账
     */
    public void doWalletSuperTransfer(Context context) {
        if (walletManager == null) {
            walletManager = WalletServiceController.getInstance();
        }
        this.syncAccountState(context);
        walletManager.doWalletSuperTransfer(context);
        this.initStatistics(context);
    }

    /**
     * 获取钱包绑卡总数
     */
    public void getBindCardAmount(Context context, UserInfoQueryListener listener) {
        if (walletManager == null) {
            walletManager = WalletServiceController.getInstance();
        }
        this.syncAccountState(context);
        // Unlike most entry methods, this one does not set up statistics.
        walletManager.getBindCardAmount(context, listener);
    }

    /**
     * 钱包内部获取已保存的登陆信息，上层调用时请勿使用
     */
    public Map getLoginData() {
        // Uses reflection to find a no-argument getLoginData declared directly on the listener's
        // runtime class. getDeclaredMethod does not see inherited methods, so one defined only in
        // a superclass leads to NoSuchMethodException and a null result.
        if (walletListener != null) {
            Object obj = null;
            Class cls = walletListener.getClass();
            Method getDataMethod =null;
            try {
                getDataMethod = cls.getDeclaredMethod("getLoginData");
                if(getDataMethod==null){
                    return null;
                }
                // Access, argument and invocation failures are swallowed, which leaves obj null so
                // the method returns null.
                obj = getDataMethod.invoke(walletListener);
            
            } catch (NoSuchMethodException e) {
                return null;
            }catch (IllegalAccessException e){                
            }catch(IllegalArgumentException u){                
            }catch(InvocationTargetException i){              
            }
            if(obj==null){
                return null;
            }
            // A result that is not a Map also gives null.
            if(obj instanceof Map){
                return (Map)obj;
            }
        }
        return null;
    }
    
    /**
     * 钱包内部获取已保存的登陆token，上层调用时请勿使用
     */
    public String getLoginToken() {
        if(walletListener!=null){
            Map dataMap =  getInstance().getLoginData();
            if(dataMap!=null){
                // A non-empty pass_bduss entry from the reflected login data wins. Otherwise the
                // listener's own getLoginToken is used, and with no listener the token is the
                // empty string.
                String token = (String)dataMap.get("pass_bduss");
                if(!TextUtils.isEmpty(token)){
                    return token;
                }
            }
            return walletListener.getLoginToken();
        }
        return "";
    }
    
    public int getLoginType() {
        if(walletListener!=null){
            Map dataMap = getInstance().getLoginData();
            if(dataMap!=null){
               // loginType is stored as text: "2" gives 2, while an empty or non-numeric value
               // such as "x" falls through to the listener's getLoginType. With no listener the
               // type is 0.
               String typeStr = (String)dataMap.get("loginType");
               if(!TextUtils.isEmpty(typeStr)){
                   try{
                        int type = Integer.parseInt(typeStr);
                        return type;
                    }catch(Exception e){}
               }
            }
            return walletListener.getLoginType();
        }
        return 0;
    }

    /**
     * 获取待收款总数
     */
    public void getWaitingRecvCount(Context context, UserInfoQueryListener listener) {
        // A null context returns early. The controller is fetched directly here and is not stored
        // in walletManager.
        if (context == null) {
            return;
        }
        this.syncAccountState(context);
        WalletServiceController.getInstance().getWaitingRecvCount(context, listener);
        this.initStatistics(context);
    }

    /**
     * 处理钱包异常情况，供钱包内部调用，外部无需调用
     */
    public void handlerWalletError(int type) {
        if (walletListener != null) {
            walletListener.handlerWalletError(type);
        }
    }

    /**
     * 是否有可用余额
     */
    public void hasNewBalance(Context cxt, BaiduWalletPluginManagerProxy.IHasBalanceCallback callback) {
        if (walletManager == null) {
            walletManager = WalletServiceController.getInstance();
        }
        this.syncAccountState(cxt);
        walletManager.hasNewBalance(cxt, callback);
        this.initStatistics(cxt);
    }

    /**
     * 调用百度钱包之前必须调用该接口对SDK进行初始化
     */
    public void init(Context context, Map initCallBackParam, InitCallBack initCallback) {
        // The BaiduPay instance created here is the same one that doPay and PayLoginCallback later
        // reuse.
        if (baiduPay == null) {
            baiduPay = BaiduPay.getInstance();
        }
        baiduPay.init(context, initCallBackParam, initCallback);
        this.initStatistics(context);
    }

    /**
     * 使用插件代理中的钱包监听初始化钱包
     */
    public void initWallet() {
        // 订阅登录改变的通知
        walletListener = getWalletListener();
        // Takes whatever listener the plugin proxy holds, which may be null. It registers a
        // WalletPassNormalizer so that login changes reported through PassUtil reach
        // walletListener.
        PassUtil.registerPassNormalize(new WalletPassNormalizer(this));
    }

    /**
     * 使用传入的钱包监听初始化钱包
     */
    public void initWallet(IWalletListener walletListener) {
        this.walletListener = walletListener;
        // Registers a WalletLoginNormalizer, which forwards login changes the same way
        // WalletPassNormalizer does.
        PassUtil.registerPassNormalize(new WalletLoginNormalizer(this));
    }

    /**
     * 供钱包内部使用，上层调用时请勿使用
     */
    public boolean isLogin() {
        if (walletListener != null) {
            return walletListener.isLogin();
        }
        return false;
    }

    /**
     * 供钱包内部使用，上层调用时请勿使用
     */
    public void login(ILoginBackListener listener) {
        if (walletListener != null) {
            walletListener.login(listener);
        } else {
            // With no listener, login fails at once with code -1 and an empty message. In doPay
            // this makes PayLoginCallback report -5 to the pay callback.
            listener.onFail(-1, "");
        }
    }
    
    /**
     * 调用百度钱包o2o支付业务
     * @param ctx
     * context
     * @param o2oStr
     * 支付二维码字符串
     */
    public void parseO2OBarcode(Context ctx,String o2oStr){
        // An empty barcode only shows an error toast; statistics are still set up below.
        if(TextUtils.isEmpty(o2oStr)){
            GlobalUtils.toast(ctx, ResUtils.getString(ctx, "bd_wallet_o2o_error"));
        }else{
            try {
                // The raw code is URL-encoded so it can travel as the page query value. UTF-8 is a
                // charset every Java platform must support, so the catch is not expected to run.
                o2oStr = URLEncoder.encode(o2oStr,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            syncAccountState(ctx);
            // The page opens through walletListener; with no listener a load-failure toast appears
            // instead.
            startPage(ctx, "http://m.baidu.com/lightapp/3345414?page="+o2oStr);
        }
        this.initStatistics(ctx);
    }

    /**
     * 打开百度钱包银行卡识别功能
     */
    public void startBankDetection(Context context) {
        // Reaches the same controller call as doBankcardDetection, but skips the account sync and
        // statistics.
        WalletServiceController.getInstance().doBankcardDetection(context);
    }

    /**
     * 供钱包内部使用，上层调用时请勿使用
     */
    public void startPage(Context cxt, String url) {
        if (walletListener != null) {
            walletListener.startPage(url);
        } else {
            GlobalUtils.toast(cxt, ResUtils.getString(cxt, "bd_wallet_load_fail"));
        }
    }

    /**
     * 启动百度钱包首页
     */
    public boolean startWallet(Context context) {
        // Returns false without launching when no listener has been supplied. True means the home
        // page launch was handed to the controller.
        if (walletListener == null) {

            return false;
        }
        if (walletManager == null) {
            walletManager = WalletServiceController.getInstance();
        }
        this.syncAccountState(context);
        // The home-page flag is cleared before every launch.
        BeanConstants.mHasHomePage = false;
        walletManager.startWallet(context);
        this.initStatistics(context);
        return true;
    }

}
