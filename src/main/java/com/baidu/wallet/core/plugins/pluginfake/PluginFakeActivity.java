/*
 * Stands in for an Activity inside a plugin: it is a Context, not a real Activity, and hands view,
 * navigation, result, service and dialog calls to the BaseWalletProxyActivity set by
 * setActivityProxy. Lifecycle methods only log, and onCreate also starts page statistics; the
 * input-event and back methods return false. onCreateDialog builds each dialog by id and
 * onPrepareDialog configures it, wiring the small listener classes in this package back to the
 * proxy. setActivityProxy must be called first, since most methods dereference mProxyActivity.
 */
package com.baidu.wallet.core.plugins.pluginfake;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.paysdk.ui.widget.IdentifyCodeGetFailDialog;
import com.baidu.wallet.base.stastics.PayStatisticsUtil;
import com.baidu.wallet.base.widget.BdActionBar;
import com.baidu.wallet.base.widget.LoadingDialog;
import com.baidu.wallet.base.widget.PromptDialog;
import com.baidu.wallet.base.widget.PromptImageDialog;
import com.baidu.wallet.base.widget.PromptTipDialog;
import com.baidu.wallet.core.NoProguard;
import com.baidu.wallet.core.plugins.pluginproxy.BaseWalletProxyActivity;
import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.ResUtils;

public class PluginFakeActivity extends PluginContextWrapper implements NoProguard {
    /**
     * Dialog ids passed to the proxy's dialog methods; onCreateDialog and onPrepareDialog pick the
     * dialog type and setup from them. Ids with no case in either method, such as 15, 17 and 18,
     * get a plain PromptDialog and no preparation.
     */
    public static final int DIALOG_ACCOUNT_LOCKED = 17;
    public static final int DIALOG_EXIT_CLIENT = 4;
    public static final int DIALOG_IMAGE_TIP = 2;
    public static final int DIALOG_ITP_SMS = 23;
    public static final int DIALOG_NO_NETWORK = 11;
    public static final int DIALOG_PROMPT = 3;
    public static final int DIALOG_PWDPAY_CONFIM = 18;
    public static final int DIALOG_TIP_CLOSE = 12;
    public static final int DIALOG_TIP_COMPLETE = 15;
    public static final int DIALOG_TIP_MOBILE = 13;
    public static final int DIALOG_WAIT_S0 = 0;
    public static final int DIALOG_WAIT_S1 = -1;
    public static final int DIALOG_WAIT_S2 = -2;
    static final String TAG = PluginFakeActivity.class.getSimpleName();
    /**
     * Host activity. It is null until setActivityProxy runs and is the target of most delegating
     * methods here.
     */
    BaseWalletProxyActivity mProxyActivity = null;
    /**
     * Message for the prompt (3) and tip-close (12) dialogs. Set it before showing either one,
     * because onPrepareDialog reads it at that moment.
     */
    public String mDialogMsg = "";

    /**
     * Starts with a null base context, so only the calls overridden here and in
     * PluginContextWrapper are backed, by the proxy.
     */
    public PluginFakeActivity() {
        super(null);
    }

    /**
     * Default input hooks return false; subclasses override them to return true for events they
     * consume.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "onActivityResult. class = " + getClass().getSimpleName());
    }

    /**
     * Requires mProxyActivity to be set. It reports a page start under the plugin name and the
     * concrete subclass's simple name.
     */
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreate. class = " + getClass().getSimpleName());
        PayStatisticsUtil.onPageStart(this.mProxyActivity.getActivity(), getPluginName(), getClass().getSimpleName());
    }

    /**
     * Ids -2, -1 and 0 all get a LoadingDialog, while 2, 13 and 23 get their own types. Every
     * other id, including 3, 4, 11 and 12, gets a PromptDialog, which onPrepareDialog then casts
     * to.
     */
    public Dialog onCreateDialog(int id) {
        LogUtil.d(TAG, "onCreateDialog. id = " + id);
        switch (id) {
            case DIALOG_IMAGE_TIP /*2*/:
                return new PromptImageDialog(this.mProxyActivity);
            case DIALOG_WAIT_S2 /*-2*/:
            case DIALOG_WAIT_S1 /*-1*/:
            case 0:
                return new LoadingDialog(this.mProxyActivity);
            case DIALOG_TIP_MOBILE /*13*/:
                return new PromptTipDialog(this.mProxyActivity);
            case DIALOG_ITP_SMS /*23*/:
                return new IdentifyCodeGetFailDialog(this.mProxyActivity);
            default:
                return new PromptDialog(this.mProxyActivity);
        }
    }

    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy. class = " + getClass().getSimpleName());
    }

    public void onPause() {
        LogUtil.d(TAG, "onPause. class = " + getClass().getSimpleName());
    }

    /**
     * Runs each time a dialog is shown. Each cast assumes the type onCreateDialog built for the
     * same id; for example, id 4 was built as a PromptDialog, so the PromptDialog casts under case
     * 4 hold.
     */
    public void onPrepareDialog(int id, Dialog dialog) {
        LogUtil.d(TAG, "onPrepareDialog. id = " + id);
        int labelRes;
        View.OnClickListener positiveListener;
        switch (id) {
            // The three wait dialogs differ only in cancel handling: -2 calls cancleRequest on
            // cancel, -1 acts as a back press, and 0 cannot be cancelled.
            case DIALOG_WAIT_S2 /*-2*/:
                ((LoadingDialog) dialog).setCancelable(true);
                ((LoadingDialog) dialog).setOnCancelListener(new RequestCancelListener(this));
                break;
            case DIALOG_WAIT_S1 /*-1*/:
                LogUtil.i("xl", "PluginFake.DIALOG_WAIT");
                ((LoadingDialog) dialog).setCancelable(true);
                ((LoadingDialog) dialog).setOnCancelListener(new BackPressCancelListener(this));
                break;
            case 0:
                ((LoadingDialog) dialog).setCancelable(false);
                break;
            // Single-button prompt showing mDialogMsg.
            case DIALOG_PROMPT /*3*/:
                ((PromptDialog) dialog).setMessage(this.mDialogMsg);
                ((PromptDialog) dialog).setCanceledOnTouchOutside(false);
                ((PromptDialog) dialog).hideNegativeButton();
                break;
            // Confirm-abandon prompt. Its negative button only dismisses, while its positive
            // button dismisses and notifies the client of a cancel.
            case DIALOG_EXIT_CLIENT /*4*/:
                ((PromptDialog) dialog).setCanceledOnTouchOutside(false);
                ((PromptDialog) dialog).setMessage(ResUtils.getString(this.mProxyActivity, "ebpay_confirm_abandon_pay"));
                ((PromptDialog) dialog).setNegativeBtn(ResUtils.string(this.mProxyActivity, "ebpay_cancel"), new AbandonCancelListener(this));
                labelRes = ResUtils.string(this.mProxyActivity, "ebpay_abandon_pay");
                positiveListener = new AbandonConfirmListener(this);
                ((PromptDialog) dialog).setPositiveBtn(labelRes, positiveListener);
                break;
            // No-network prompt. Cancel only dismisses; the settings button opens the system
            // settings screen.
            case DIALOG_NO_NETWORK /*11*/:
                ((PromptDialog) dialog).setMessage(ResUtils.string(this.mProxyActivity, "ebpay_no_network"));
                ((PromptDialog) dialog).setCanceledOnTouchOutside(false);
                ((PromptDialog) dialog).setNegativeBtn(ResUtils.string(this.mProxyActivity, "ebpay_cancel"), new NoNetworkCancelListener(this));
                labelRes = ResUtils.string(this.mProxyActivity, "ebpay_setting");
                positiveListener = new NetworkSettingsClickListener(this);
                ((PromptDialog) dialog).setPositiveBtn(labelRes, positiveListener);
                break;
            // Like id 3, but it shows mDialogMsg with an explicit confirm button that dismisses
            // dialog 12.
            case DIALOG_TIP_CLOSE /*12*/:
                ((PromptDialog) dialog).setMessage(this.mDialogMsg);
                ((PromptDialog) dialog).setCanceledOnTouchOutside(false);
                ((PromptDialog) dialog).setPositiveBtn(ResUtils.string(this.mProxyActivity, "ebpay_confirm"), new TipCloseClickListener(this));
                ((PromptDialog) dialog).hideNegativeButton();
                break;
            // Ids 2, 13, 23 and all unlisted ids get no preparation here.
            default:
                break;
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onRestoreInstanceState. class = " + getClass().getSimpleName());
    }

    public void onResume() {
        LogUtil.d(TAG, "onResume. class = " + getClass().getSimpleName());
    }

    public void onSaveInstanceState(Bundle outState) {
        LogUtil.d(TAG, "onSaveInstanceState. class = " + getClass().getSimpleName());
    }

    public void onStart() {
        LogUtil.d(TAG, "onStart. class = " + getClass().getSimpleName());
    }

    public void onStop() {
        LogUtil.d(TAG, "onStop. class = " + getClass().getSimpleName());
    }

    /**
     * Must be called before anything else. It first sets the application context used by
     * PluginContextWrapper's overrides, then the proxy used by everything else.
     */
    public void setActivityProxy(BaseWalletProxyActivity proxyActivity) {
        setPluginProxy(proxyActivity);
        this.mProxyActivity = proxyActivity;
    }

    /**
     * Plugin overrides this to return its own field, so for a Plugin this can differ from
     * mProxyActivity.
     */
    public BaseWalletProxyActivity getActivity() {
        return this.mProxyActivity;
    }

    public String getPluginName() {
        return this.mProxyActivity.getPluginName();
    }

    public View findViewById(int id) {
        return this.mProxyActivity.findViewById(id);
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        this.mProxyActivity.addContentView(view, params);
    }

    @Override
    public Context getApplicationContext() {
        return this.mProxyActivity.getApplicationContext();
    }

    public final void runOnUiThread(Runnable action) {
        this.mProxyActivity.runOnUiThread(action);
    }

    @Override
    public void startActivity(Intent intent) {
        LogUtil.d(TAG, "onCreate. class = " + getClass().getSimpleName());
        this.mProxyActivity.startActivity(intent);
    }

    @Override
    public ComponentName startService(Intent service) {
        LogUtil.d(TAG, "onCreate. class = " + getClass().getSimpleName());
        return this.mProxyActivity.startService(service);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        return this.mProxyActivity.bindService(intent, conn, flags);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        LogUtil.d(TAG, "onCreate. class = " + getClass().getSimpleName());
        this.mProxyActivity.startActivityForResult(intent, requestCode);
    }

    public void setResult(int resultCode) {
        this.mProxyActivity.setResult(resultCode);
    }

    public void finish() {
        this.mProxyActivity.finish();
    }

    public final void dismissDialog(int id) {
        this.mProxyActivity.dismissDialog(id);
    }

    public void setContentView(int layoutResID) {
        this.mProxyActivity.setContentView(layoutResID);
    }

    public void setContentView(View view) {
        this.mProxyActivity.setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.mProxyActivity.setContentView(view, params);
    }

    /**
     * Empty hook that is called when wait dialog -2 is cancelled; subclasses override it to stop
     * their request.
     */
    protected void cancleRequest() {
    }

    /**
     * Looks up the view whose id resource is named bdactionbar and does nothing if the layout has
     * none. The title is a string resource name, not display text.
     */
    public void initActionBar(String title) {
        BdActionBar actionBar = (BdActionBar) findViewById(ResUtils.id(this.mProxyActivity, "bdactionbar"));
        if (actionBar != null) {
            actionBar.setTitle(ResUtils.string(this.mProxyActivity, title));
            actionBar.setTitleAlignment(1);
            // As an ARGB color int, -1 is opaque white.
            actionBar.setTitleColor(-1);
            actionBar.setLeftZoneOnClickListener(new BackClickListener(this));
        }
    }

    /**
     * Same setup as initActionBar, except the left zone uses HomeClickListener, which may also set
     * the home flag.
     */
    public void initHomeActionBar(String title) {
        BdActionBar actionBar = (BdActionBar) findViewById(ResUtils.id(this.mProxyActivity, "bdactionbar"));
        if (actionBar != null) {
            actionBar.setTitle(ResUtils.string(this.mProxyActivity, title));
            actionBar.setTitleAlignment(1);
            actionBar.setTitleColor(-1);
            actionBar.setLeftZoneOnClickListener(new HomeClickListener(this));
        }
    }

    /**
     * Variant that sets the tab-bar background and hides the left zone, so the bar has no back
     * action.
     */
    public void initActionBarWithoutBack(String title) {
        BdActionBar actionBar = (BdActionBar) findViewById(ResUtils.id(this.mProxyActivity, "bdactionbar"));
        if (actionBar != null) {
            actionBar.setBackgroundResource(ResUtils.drawable(this.mProxyActivity, "wallet_base_tab_bar_bg"));
            actionBar.setTitle(ResUtils.string(this.mProxyActivity, title));
            actionBar.setTitleAlignment(1);
            actionBar.setTitleColor(-1);
            actionBar.hideLeftZone();
        }
    }

    /**
     * Posts the keyboard request on the view to run 100 ms later; a null view is ignored.
     */
    protected void showKeyboard(View view) {
        LogUtil.logd("showKeyboard");
        if (view != null) {
            view.postDelayed(new ShowKeyboardRunnable(this, view), 100);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void finishWithoutAnim() {
        this.mProxyActivity.finishWithoutAnim();
    }

    public void startActivityForResultWithoutAnim(Intent intent, int requestCode) {
        LogUtil.d(TAG, "onCreate. class = " + getClass().getSimpleName());
        this.mProxyActivity.startActivityForResultWithoutAnim(intent, requestCode);
    }
}
