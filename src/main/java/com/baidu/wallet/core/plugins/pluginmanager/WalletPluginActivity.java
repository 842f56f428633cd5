/*
 * Forwards a launch Intent to a proxy Activity or proxy IntentService once the named plugin
 * component is resolved. With load flag 2, onCreate instantiates the component class directly.
 * Otherwise it shows a progress layout and, once attached to a window, asks PluginManager for the
 * plugin, which either returns it or starts loading it. As a PluginLoadListener it updates the
 * download progress, dismisses dialogs and starts the component after a usable load. The attached
 * flag gates both the progress updates and the start.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.wallet.base.widget.BdActionBar;
import com.baidu.wallet.base.widget.NetImageView;
import com.baidu.wallet.core.BaseActivity;
import com.baidu.wallet.core.download.DownloadFile;
import com.baidu.wallet.core.plugins.pluginfake.Plugin;
import com.baidu.wallet.core.plugins.pluginfake.PluginContextWrapper;
import com.baidu.wallet.core.plugins.pluginfake.PluginFakeActivity;
import com.baidu.wallet.core.plugins.pluginfake.PluginFakeIntentService;
import com.baidu.wallet.core.plugins.pluginproxy.WalletProxyActivity;
import com.baidu.wallet.core.plugins.pluginproxy.WalletProxyActivity2;
import com.baidu.wallet.core.plugins.pluginproxy.WalletProxyIntentService;
import com.baidu.wallet.core.plugins.pluginupgrade.PluginData;
import com.baidu.wallet.core.plugins.pluginupgrade.widgets.UpdatePluginDialog;
import com.baidu.wallet.core.utils.GlobalUtils;
import com.baidu.wallet.core.utils.ResUtils;

import java.text.DecimalFormat;

public class WalletPluginActivity extends BaseActivity implements PluginLoadListener {
    private static final String TAG = WalletPluginActivity.class.getSimpleName();

    private String componentName;

    /**
     * Every listener method compares this with the reported package, ignoring case, and ignores
     * events for other packages.
     */
    String packageName;

    /**
     * When the extra is absent this stays -1, which means a plain startActivity instead of
     * startActivityForResult.
     */
    private int requestId = -1;

    RelativeLayout progressLayout;
    private ProgressBar progressBar;
    private NetImageView pluginImage;
    private TextView pluginNameView;
    private TextView downloadInfoView;
    private TextView downloadSpeedView;
    RelativeLayout contentLayout;

    private PluginContextWrapper fakePlugin;

    private Plugin plugin = null;
    /**
     * 1 selects WalletProxyActivity2 and any other value selects WalletProxyActivity.
     */
    private int proxyMode = 0;

    // 标记当前想以怎样的方式来加载插件
    private int loadFlag = 0;

    /**
     * When false, this activity finishes before forwarding. When true, it stays alive so
     * onActivityResult can relay the child's result.
     */
    private boolean isForResult = false;


    /**
     * Two fixed decimals, e.g. 1.5 formats as "1.50".
     */
    DecimalFormat formatter = new DecimalFormat("######0.00");

    UpdatePluginDialog updateDialog;

    /**
     * Non-null only after recreation. A recreated instance skips loading in onAttachedToWindow
     * and, unless isForResult is set, finishes in onCreate.
     */
    private Bundle savedState = null;

    /**
     * Set by the window callbacks; the download and load callbacks read it before touching views
     * or starting the plugin.
     */
    private volatile boolean attached = false;

    public static final String INTENT_ACTIVITY_REQUEST_ID = "start activity request id ";

    /**
     * Reuses the received Intent with all its extras and changes only the target class. An
     * activity component with a request id is started for result and the method returns. A
     * component that is neither a fake activity nor a fake intent service, including null,
     * launches nothing.
     */
    private void launchProxy() {
        if (!isForResult) {
            finishWithoutAnim();
        }

        final Intent intent = getIntent();
        if (fakePlugin instanceof PluginFakeActivity) {
            if (proxyMode == 1) {
                intent.setClass(WalletPluginActivity.this, WalletProxyActivity2.class);
                if (requestId != -1) {
                    startActivityForResult(intent, requestId);
                    return;
                }
            } else {
                intent.setClass(WalletPluginActivity.this, WalletProxyActivity.class);
                if (requestId != -1) {
                    startActivityForResult(intent, requestId);
                    return;
                }
            }
            startActivity(intent);
        } else if (fakePlugin instanceof PluginFakeIntentService) {
            intent.setClass(WalletPluginActivity.this, WalletProxyIntentService.class);
            startService(intent);
        }
    }

    /**
     * Class.forName resolves through this activity's own class loader, not a plugin
     * DexClassLoader. A class that is not a PluginContextWrapper returns without finishing.
     * Reflection failures reach finish().
     */
    private void instantiatePlugin() {
        Class fakeService = null;
        Object fakeServiceProxy = null;

        try {
            fakeService = Class.forName(packageName + "." + componentName);
            if (null == fakeService) {
                return;
            }
            fakeServiceProxy = fakeService.newInstance();
            if (null != fakeServiceProxy && (fakeServiceProxy instanceof PluginContextWrapper)) {
                fakePlugin = (PluginContextWrapper) fakeServiceProxy;
                launchProxy();
                return;
            }
            return;
        } catch (final ClassNotFoundException e1) {
            e1.printStackTrace();
        } catch (final InstantiationException e1) {
            e1.printStackTrace();
        } catch (final IllegalAccessException e1) {
            e1.printStackTrace();
        }

        finish();
    }

    /**
     * A loaded plugin resolves the component and launches it only if it is non-null. Otherwise
     * loading is requested with a false first argument and nothing further happens here.
     */
    private void fetchPlugin() {
        plugin = PluginManager.getInstance(getApplicationContext()).getPlugin(
                getApplicationContext(), packageName);
        if (null == plugin) {
            PluginManager.getInstance(getApplicationContext()).loadPlugin(false,
                    getApplicationContext(), packageName);
        } else {
            fakePlugin = (PluginContextWrapper) PluginManager.getInstance(getApplicationContext())
                    .getComponentContext(packageName, componentName);
            if (null != fakePlugin) {
                launchProxy();
            }
        }
    }

    /**
     * Unlike fetchPlugin there is no null check, so a null component launches nothing but still
     * finishes this activity when it is not for result.
     */
    private void startPlugin() {
        fakePlugin = (PluginContextWrapper) PluginManager.getInstance(getApplicationContext())
                .getComponentContext(packageName, componentName);

        launchProxy();
    }

    private void findViews() {
        progressBar = (ProgressBar) findViewById(ResUtils.id(getActivity(), "progress"));
        progressLayout = (RelativeLayout) findViewById(ResUtils.id(getActivity(), "progress_layout"));
        pluginImage = (NetImageView) findViewById(ResUtils.id(getActivity(), "plugin_image"));
        pluginNameView = (TextView) findViewById(ResUtils.id(getActivity(), "plugin_name"));
        downloadInfoView = (TextView) findViewById(ResUtils.id(getActivity(), "download_info"));
        downloadSpeedView = (TextView) findViewById(ResUtils.id(getActivity(), "download_speed"));
        contentLayout = (RelativeLayout) findViewById(ResUtils.id(getActivity(), "layout"));
    }

    /**
     * Reads the package's entry from the update data; empty icon or name fields keep the layout's
     * defaults.
     */
    private void refreshPluginInfo() {
        PluginData pluginData = (PluginData) PluginManager.getInstance(getApplicationContext())
                .getUpdatePluginData().get(packageName);
        if (null != pluginData) {
            if (!TextUtils.isEmpty(pluginData.icon_url)) {
                pluginImage.setImageUrl(pluginData.icon_url);
            }
            if (!TextUtils.isEmpty(pluginData.name)) {
                pluginNameView.setText(pluginData.name);
            }
        }
    }

    final void setDialogKeyListener() {
        if (updateDialog != null) {
            updateDialog.setOnKeyListener(new BackKeyListener(WalletPluginActivity.this));
        }
    }

    /**
     * Posting to the main looper makes the dialog runnable run on the UI thread, whatever thread
     * calls this.
     */
    public void createDialog() {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new UpdateInfoRunnable(WalletPluginActivity.this));
    }

    public String getPluginName() {
        return packageName;

    }

    public UpdatePluginDialog getUpdateDialog() {
        return updateDialog;
    }

    public void initActionBar(String titleStr) {
        BdActionBar mActionBar = (BdActionBar) findViewById(ResUtils.id(getActivity(),
                "bdactionbar"));
        if (mActionBar != null) {
            mActionBar.setTitle(ResUtils.string(WalletPluginActivity.this, titleStr));
            mActionBar.setTitleAlignment(1);
            mActionBar.setTitleColor(Color.WHITE);
            mActionBar.setLeftZoneOnClickListener(new CloseClickListener(WalletPluginActivity.this));
        }
    }

    /**
     * The result is relayed only when the request code matches, but this activity finishes either
     * way.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == requestId) {
            setResult(resultCode, data);
        }
        finishWithoutAnim();
    }

    /**
     * attached is set before fetchPlugin so that a load callback arriving during that call already
     * sees the window as attached. Loading is skipped in direct mode (flag 2) and after
     * recreation.
     */
    @Override
    public void onAttachedToWindow() {
        attached = true;
        if (loadFlag != 2 && null == savedState) {
            PluginManager.getInstance(getApplicationContext()).setCurrentActivity(this);
            fetchPlugin();
        }
        super.onAttachedToWindow();
    }

    /**
     * requestWindowFeature runs before either setContentView path, as the platform requires. An
     * empty component name, or a restore without isForResult, finishes at once. A restored
     * for-result instance gets no content view and waits for onActivityResult.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        componentName = getIntent()
                .getStringExtra("com.baidu.paysdk.core.plugins.COMPONENT_NAME");
        packageName = getIntent().getStringExtra("com.baidu.paysdk.core.plugins.PACKAGE_NAME");
        loadFlag = getIntent().getIntExtra("com.baidu.paysdk.core.plugins.PLUGIN_LOAD_FLAG", 0);

        requestId = getIntent().getIntExtra(INTENT_ACTIVITY_REQUEST_ID, -1);

        isForResult = getIntent().getBooleanExtra(
                "com.baidu.paysdk.core.plugins.PLUGIN_IS_FOR_RESULT", false);

        savedState = savedInstanceState;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (TextUtils.isEmpty(componentName) || (null != savedState && !isForResult)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);
        if (null == savedState) {
            if (loadFlag == 2) {
                instantiatePlugin();
            } else {
                setContentView(ResUtils.layout(this, "wallet_base_pluginl_detail"));
                initActionBar("bd_wallet_plugin_title");
                findViews();
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * Without an update, dialog id 0 is shown; the failure and load callbacks dismiss the same id.
     * With an update, the progress layout is shown and filled with the plugin's icon and name.
     */
    public void onDownLoadStart(String p, boolean u) {
        if (!packageName.equalsIgnoreCase(p)) {
            return;
        }
        if (!u) {
            // 没更新，显示默认的弹窗
            GlobalUtils.safeShowDialog(this, 0, "");
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            refreshPluginInfo();
        }
    }


    public void onDownloadFailure(String p, boolean u) {
        // The reset happens before the package filter, so a failure for any package resets that
        // package.
        PluginManager.getInstance(getApplicationContext()).resetPlugin(p);
        if (!packageName.equalsIgnoreCase(p)) {
            return;
        }
        GlobalUtils.safeDismissDialog(this, 0);
        finishWithoutAnim();
    }

    /**
     * Progress is computed in long arithmetic before the cast. Example: 3,145,728 of 12,582,912
     * bytes gives 314572800 / 12582912 = 25. A total of 0 or less leaves the bar unchanged and
     * shows 0.00MB as the total. The speed value is divided by 1024 before formatting, e.g. 2048
     * shows "2.00KB/S".
     */
    public void onDownloadOngoing(String p, DownloadFile df, boolean u) {
        if (!packageName.equalsIgnoreCase(p)) {
            return;
        }
        if (u) {
            if (attached) {
                if (contentLayout.getVisibility() != View.VISIBLE) {
                    contentLayout.setVisibility(View.VISIBLE);
                }
                long total = df.getTotalSize();
                if (total > 0) {
                    progressBar.setProgress((int) ((df.getDownloadedSize() * 100) / total));
                }
                try {

                    downloadSpeedView.setText(formatter.format(df.getSpeed() / 1024f) + "KB/S");
                    downloadInfoView.setText(Html.fromHtml("<font color='#3593dc'>" +
                            formatter.format(df.getDownloadedSize() / (1024f * 1024))
                            + "MB</font>" + "<font color='#555555'>/" +
                            formatter.format((df.getTotalSize() > 0 ? df.getTotalSize() : 0) / (1024f * 1024))
                            + "MB</font>"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onLoadFailure(String p, boolean u, boolean isCache) {
        // Only a non-cached load failure resets the plugin, and this happens before the package
        // filter.
        if (!isCache) {
            PluginManager.getInstance(getApplicationContext()).resetPlugin(p);
        }
        if (!packageName.equalsIgnoreCase(p)) {
            return;
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        GlobalUtils.safeDismissDialog(this, 0);
        finishWithoutAnim();
    }

    @Override
    public void onLoadOngoing(String pkgName, boolean downloadStatus) {
        if (!packageName.equalsIgnoreCase(pkgName)) {
            return;
        }
    }

    /**
     * Dialogs are dismissed first in every case. A detached window or a different package resets
     * the plugin and stops. A non-cached load also resets it and starts the component only when u
     * is true. A cached load always starts it.
     */
    @Override
    public void onLoadSuccess(String p, boolean u, boolean isCache) {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        GlobalUtils.safeDismissDialog(this, 0);
        if (!attached || (null == packageName || !packageName.equalsIgnoreCase(p))) {
            PluginManager.getInstance(getApplicationContext()).resetPlugin(p);
            return;
        }

        if (!isCache) {
            PluginManager.getInstance(getApplicationContext()).resetPlugin(p);
            if (!u) {
                return;
            }
        }
        startPlugin();
    }

    public void showDialog(View.OnClickListener listenerA, View.OnClickListener listenerB,
                           boolean pluginLoadDone) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        // Like createDialog, this posts the runnable to the main looper so the dialog is built on
        // the UI thread. The next method does the same.
        mHandler.post(new ShowUpdateDialogRunnable(WalletPluginActivity.this, listenerA, pluginLoadDone, listenerB));
    }

    public void showFailDialogStyle(View.OnClickListener listenerA, View.OnClickListener listenerB,
                                    boolean pluginLoadDone) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new ShowRetryDialogRunnable(WalletPluginActivity.this, listenerA, pluginLoadDone, listenerB));
    }

}
