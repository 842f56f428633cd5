/*
 * Hosts a plugin activity object inside a real activity. onCreate reads the component name,
 * package name and load flag from the intent. With load flag 2 the class is built directly by
 * reflection. Otherwise the object comes from PluginManager and is created on the UI thread, from
 * onCreate when restoring or from onAttachedToWindow. After that, lifecycle calls, key and touch
 * events, dialogs and results are forwarded to pluginActivity whenever it is set. Resources,
 * assets, theme and class loader come from the plugin entry once attachPlugin has stored it. The
 * start methods catch ActivityNotFoundException and send explicit intents on through a proxy
 * activity carrying the target's name.
 */
package com.baidu.wallet.core.plugins.pluginproxy;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;

import com.baidu.wallet.core.BaseActivity;
import com.baidu.wallet.core.plugins.pluginfake.Plugin;
import com.baidu.wallet.core.plugins.pluginfake.PluginFakeActivity;
import com.baidu.wallet.core.plugins.pluginmanager.PluginEntry;
import com.baidu.wallet.core.plugins.pluginmanager.PluginManager;
import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;
import com.baidu.wallet.core.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseWalletProxyActivity extends BaseActivity {

    private static final String LOG_TAG = "BaseWalletProxyActivity";

    /**
     * Simple class name of the hosted component; joined as packageName + '.' + componentName, it
     * gives the class that instantiatePlugin loads.
     */
    private String componentName;
    private String packageName;
    /**
     * Null until attachPlugin or instantiatePlugin sets it, and each forwarding method checks for
     * null first; package-private so PluginCreateRunnable can drive its lifecycle.
     */
    PluginFakeActivity pluginActivity;
    /**
     * Set only by attachPlugin, so with load flag 2 the resource, asset, theme and class loader
     * getters keep returning the host's own.
     */
    private PluginEntry pluginEntry = null;
    /**
     * Kept after onCreate so the deferred plugin creation and onAttachedToWindow can still see
     * whether this start restores state.
     */
    Bundle savedInstanceState = null;
    /**
     * 2 means the plugin class is on the host's own loader; any other value, including the default
     * 0, goes through PluginManager.
     */
    private int loadFlag = 0;
    static final Class[] CONSTRUCTOR_SIGNATURE = new Class[] {
            Context.class, AttributeSet.class };

    /**
     * Theme 1 selects WalletProxyActivity2; every other value, including the default 0, selects
     * WalletProxyActivity.
     */
    private Class resolveProxyClass(int theme) {
        if (theme == 1) {
            return WalletProxyActivity2.class;
        } else {
            return WalletProxyActivity.class;
        }
    }

    /**
     * The boolean extra records whether a result is expected, with -1 meaning none: startActivity
     * passes -1 and stores false, while a request id of 5 stores true. The launch goes through
     * super so this class's not-found fallback is not entered again.
     */
    private void launchPluginActivity(Intent intent, int requestId) {

        intent.setClass(this, WalletPluginActivity.class);
        intent.putExtra("com.baidu.paysdk.core.plugins.PLUGIN_IS_FOR_RESULT",
                requestId != -1);

        super.startActivityForResult(intent, requestId);
    }

    /**
     * If PluginManager has no component, the method returns with pluginEntry unchanged and nothing
     * is forwarded. shouldResume tells the runnable to also run start, restore and resume. This is
     * needed when attaching from onAttachedToWindow, where the host's onStart and onResume have
     * already forwarded to nothing.
     */
    private void attachPlugin(boolean createActivity, final boolean shouldResume) {
        pluginActivity = (PluginFakeActivity) PluginManager.getInstance(getApplicationContext())
                .getComponentContext(this.packageName, this.componentName);
        if (pluginActivity == null) {
            return;
        }

        if (pluginActivity instanceof Plugin) {
            Plugin plugin = (Plugin) pluginActivity;
            plugin.setActivity(this);
        }
        pluginActivity.setActivityProxy(this);

        // From here on, getResources, getAssets, getTheme and getClassLoader switch to the
        // plugin's versions.
        pluginEntry = PluginManager.getInstance(getApplicationContext())
                .getEntry(this.packageName);

        if (createActivity) {
            try {
                // A LayoutInflater accepts a factory only once, so the private mFactorySet flag is
                // cleared to let setFactory succeed. If the field cannot be reached, the factory
                // may not be set, but the plugin is still created.
                Field factorySetField = LayoutInflater.class.getDeclaredField("mFactorySet");
                factorySetField.setAccessible(true);
                factorySetField.setBoolean(getLayoutInflater(), false);
            } catch (Exception ex) {
                LogUtil.d(LOG_TAG, "mFactorySet not reachable: " + ex);
            }

            // Installs a plugin-aware factory so views inflated by the plugin are built through
            // PluginLayoutFactory; failure is only logged.
            LayoutInflater inflater = getLayoutInflater();
            try {
                inflater.setFactory(new PluginLayoutFactory(this));
            } catch (IllegalStateException ex) {
                LogUtil.d(LOG_TAG, "setFactory failed: " + ex);
            }

            // Both callers run on the UI thread, where runOnUiThread executes the runnable at
            // once, so the plugin is created before this call returns.
            this.runOnUiThread(new PluginCreateRunnable(this, shouldResume));
        }

    }

    /**
     * Requires the manufacturer to be exactly "samsung" and the model to start with one of three
     * prefixes: "SM-G900F" matches, while an "SM-T" model does not.
     */
    private boolean isSamsungDevice() {
        return ((Build.MODEL.startsWith("SM-N"))
                || (Build.MODEL.startsWith("GT-I9"))
                || (Build.MODEL.startsWith("SM-G")))
                && (Build.MANUFACTURER.equals("samsung"));
    }

    /**
     * Loads the class without initializing it and needs a public no-arg constructor. A class that
     * is not a PluginFakeActivity subtype returns quietly with pluginActivity null. Only the three
     * caught exceptions end the activity. onCreate is called here directly rather than through
     * PluginCreateRunnable.
     */
    private void instantiatePlugin() {
        try {
            Class localClass = Class.forName(this.packageName + '.'
                    + this.componentName, false,
                    BaseWalletProxyActivity.class.getClassLoader());
            if (localClass != null
                    && PluginFakeActivity.class.isAssignableFrom(localClass)) {
                Object instance = localClass.newInstance();
                if (instance instanceof PluginFakeActivity) {
                    pluginActivity = (PluginFakeActivity) instance;
                    if (pluginActivity instanceof Plugin) {
                        Plugin plugin = (Plugin) pluginActivity;
                        plugin.setActivity(this);
                    }
                    pluginActivity.setActivityProxy(this);
                    pluginActivity.onCreate(savedInstanceState);
                    return;
                }
            }
            return;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * The plugin sees the event only when the host did not consume it; && binds tighter than ||,
     * so the null check guards the plugin call.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event)
                || this.pluginActivity != null
                && this.pluginActivity.dispatchKeyEvent(event);

    }

    /**
     * Same consume-or-forward order as dispatchKeyEvent.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event)
                || this.pluginActivity != null
                && this.pluginActivity.dispatchTouchEvent(event);

    }

    @Override
    public AssetManager getAssets() {

        // Falls back to the host's assets until attachPlugin has stored the plugin entry.
        return pluginEntry != null ? pluginEntry.getAssets() : super
                .getAssets();

    }

    @Override
    public ClassLoader getClassLoader() {

        return pluginEntry != null ? pluginEntry.getClassLoader() : super
                .getClassLoader();

    }

    public String getPluginName() {
        return this.packageName;
    }

    public FragmentManager getPluginSupportFragmentManager() {
        // Throws ClassCastException unless getActivity() returns a FragmentActivity.
        return ((FragmentActivity) this.getActivity()).getSupportFragmentManager();
    }

    public Resources getResources() {

        return pluginEntry != null ? pluginEntry.getResources() : super
                .getResources();

    }

    /**
     * The host theme is handed to the entry as the base for the plugin's theme.
     */
    public Resources.Theme getTheme() {

        return pluginEntry != null ? pluginEntry.getTheme(super.getTheme())
                : super.getTheme();
    }

    /**
     * True for every flag but 2, including the default 0 and the -1 that
     * startActivityForResultWithoutAnim can copy in.
     */
    public boolean isLoadAsPlugin() {
        return this.loadFlag != 2;
    }

    /**
     * Either the plugin or the host handles the result, never both.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (pluginActivity != null) {
            pluginActivity.onActivityResult(requestCode, resultCode, data);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Attaches with full resume on a fresh start, and on the listed Samsung models even when
     * restoring, because onCreate skips attaching in those cases. A non-Samsung restore was
     * already attached in onCreate, and load flag 2 was built in onCreate.
     */
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.loadFlag != 2
                && (savedInstanceState == null || isSamsungDevice())) {
            this.attachPlugin(true, true);
        }

    }

    public void onBackPressed() {

        // A true return from the plugin consumes the back press, so the host does not finish.
        if (pluginActivity != null) {

            if (pluginActivity.onBackPressed()) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so every later step can use them, and the
        // no-title feature is requested before any content is set.
        this.componentName = this.getIntent().getStringExtra(
                "com.baidu.paysdk.core.plugins.COMPONENT_NAME");
        this.packageName = this.getIntent().getStringExtra(
                "com.baidu.paysdk.core.plugins.PACKAGE_NAME");
        this.loadFlag = this.getIntent().getIntExtra(
                "com.baidu.paysdk.core.plugins.PLUGIN_LOAD_FLAG",
                0);
        this.savedInstanceState = savedInstanceState;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // With no component name there is nothing to host, so the activity closes right after the
        // required super call.
        if (TextUtils.isEmpty(this.componentName)) {
            // no component to host
            super.onCreate(savedInstanceState);
            finish();
        } else {
            // On the listed Samsung models the framework gets no saved state to restore, but the
            // savedInstanceState field still keeps the bundle for the plugin.
            super.onCreate(isSamsungDevice() ? null : savedInstanceState);
            if (this.loadFlag == 2) {
                instantiatePlugin();
            } else if (this.savedInstanceState != null) {
                PluginManager.getInstance(this.getApplicationContext())
                        .loadPlugin(true, this.getApplicationContext(),
                                this.packageName);
                if (!isSamsungDevice()) {
                    attachPlugin(true, false);
                }
            }

        }
    }

    public Dialog onCreateDialog(int id) {
        LogUtil.d(LOG_TAG, "onCreateDalog. id = " + id + ", component = "
                + pluginActivity);

        // The plugin's dialog is returned as is, null included, without consulting the host.
        if (pluginActivity != null) {
            return pluginActivity.onCreateDialog(id);

        } else {
            return super.onCreateDialog(id);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // The PluginManager component is removed only when a plugin was attached or instantiated;
        // a component whose lookup failed is left in place.
        if (pluginActivity != null) {
            pluginActivity.onDestroy();
            PluginManager.getInstance(getApplicationContext())
                    .removeComponent(this.packageName, this.componentName);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The plugin can consume the key; only an unhandled key reaches the host.
        if (pluginActivity != null) {
            if (pluginActivity.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (pluginActivity != null) {
            if (pluginActivity.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {

        // Host first, then plugin; the same order holds for start, resume, stop, restore and save.
        super.onPause();
        if (pluginActivity != null) {
            pluginActivity.onPause();
        }
    }

    public void onPrepareDialog(int id, Dialog dialog) {
        LogUtil.d(LOG_TAG, "onPrepareDialog. id = " + id + ", component = "
                + pluginActivity);

        if (pluginActivity != null) {
            pluginActivity.onPrepareDialog(id, dialog);

        } else {
            super.onPrepareDialog(id, dialog);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (pluginActivity != null) {
            pluginActivity.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onResume() {

        super.onResume();
        if (pluginActivity != null) {
            pluginActivity.onResume();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pluginActivity != null) {
            pluginActivity.onSaveInstanceState(outState);
        }
    }

    protected void onStart() {
        // An exception from the host or the plugin start is logged and ends the activity instead
        // of crashing.
        try {
            super.onStart();
            if (pluginActivity != null) {
                pluginActivity.onStart();
            }
        } catch (Exception ex) {
            LogUtil.d(LOG_TAG, "onStart failed: " + ex);
            ex.printStackTrace();
            finish();
        }
    }

    public void onStop() {
        super.onStop();
        if (pluginActivity != null) {
            pluginActivity.onStop();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // The normal start is tried first. Only an explicit intent whose target cannot be found is
        // rerouted; one without a component rethrows, and an empty class name is dropped silently.
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (intent.getComponent() == null) {
                throw e;
            }
            String className = intent.getComponent().getClassName();
            if (TextUtils.isEmpty(className)) {
                return;
            }

            // Splits at the last dot: "com.example.pay.PayActivity" gives component "PayActivity"
            // and package "com.example.pay".
            int index = className.lastIndexOf(".");
            String componentName = className.substring(index + 1,
                    className.length());
            String packageName = className.substring(0, index);

            intent.putExtra("com.baidu.paysdk.core.plugins.COMPONENT_NAME",
                    componentName);
            intent.putExtra("com.baidu.paysdk.core.plugins.PACKAGE_NAME",
                    packageName);
            intent.setClass(this.getActivity(),
                    this.resolveProxyClass(intent.getIntExtra(
                            "key_activity_theme", 0)));

            launchPluginActivity(intent, -1);
        }
    }

    /**
     * Unlike startActivity, no proxy class is chosen from the theme; the request id also travels
     * as an extra, and the result flag is true unless the id is -1.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestId) {
        try {
            super.startActivityForResult(intent, requestId);
        } catch (ActivityNotFoundException e) {
            if (intent.getComponent() == null) {
                throw e;
            }
            String className = intent.getComponent().getClassName();
            if (TextUtils.isEmpty(className)) {
                return;
            }

            int index = className.lastIndexOf(".");
            String componentName = className.substring(index + 1,
                    className.length());
            String packageName = className.substring(0, index);

            intent.putExtra("com.baidu.paysdk.core.plugins.COMPONENT_NAME",
                    componentName);
            intent.putExtra("com.baidu.paysdk.core.plugins.PACKAGE_NAME",
                    packageName);
            intent.putExtra("start activity request id ",
                    requestId);
            launchPluginActivity(intent, requestId);
        }

    }

    /**
     * Unlike the other start methods, this relaunches through the theme-chosen proxy with
     * super.startActivityForResultWithoutAnim, not WalletPluginActivity.
     */
    @Override
    public void startActivityForResultWithoutAnim(Intent intent, int requestId) {
        try {
            super.startActivityForResultWithoutAnim(intent, requestId);
        } catch (ActivityNotFoundException e) {
            if (intent.getComponent() == null) {
                throw e;
            }
            String className = intent.getComponent().getClassName();
            if (TextUtils.isEmpty(className)) {
                return;
            }
            // An explicit load flag on the intent wins; otherwise this activity's own flag is
            // inherited, or -1 if it has none.
            if (!intent
                    .hasExtra("com.baidu.paysdk.core.plugins.PLUGIN_LOAD_FLAG")) {
                intent.putExtra(
                        "com.baidu.paysdk.core.plugins.PLUGIN_LOAD_FLAG",
                        this.getIntent().getIntExtra(
                                "com.baidu.paysdk.core.plugins.PLUGIN_LOAD_FLAG", -1));
            }
            int index = className.lastIndexOf(".");
            String componentName = className.substring(index + 1,
                    className.length());
            String packageName = className.substring(0, index);

            intent.putExtra("com.baidu.paysdk.core.plugins.COMPONENT_NAME",
                    componentName);
            intent.putExtra("com.baidu.paysdk.core.plugins.PACKAGE_NAME",
                    packageName);
            intent.setClass(this.getActivity(),
                    this.resolveProxyClass(intent.getIntExtra(
                            "key_activity_theme", 0)));

            super.startActivityForResultWithoutAnim(intent, requestId);
        }

    }

    @Override
    public ComponentName startService(Intent service) {

        // Every path returns null, whatever the normal start gives back.
        super.startService(service);

        if (service.getComponent() == null) {
            return null;
        }
        String className = service.getComponent().getClassName();
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        // service 在正常模式下先直接启动，如果出错再使用插件启动。
        ActivityManager am = (ActivityManager) this.getApplicationContext()
                .getSystemService(ACTIVITY_SERVICE);
        // Asks for at most 30 running services, so a running service beyond that list counts as
        // not running and is also launched again through the plugin path.
        List<ActivityManager.RunningServiceInfo> list = am
                .getRunningServices(0x1e);
        boolean isExist = false;
        for (int i = 0, k = list.size(); i < k; i++) {
            ActivityManager.RunningServiceInfo info = list.get(i);
            // Matches by class name only, ignoring the package of the running component.
            if (info.service.getClassName().equals(className)) {
                isExist = true;
                break;
            }
        }

        if (!isExist) {

            int index = className.lastIndexOf(".");
            String componentName = className.substring(index + 1,
                    className.length());
            String packageName = className.substring(0, index);

            service.putExtra("com.baidu.paysdk.core.plugins.COMPONENT_NAME",
                    componentName);
            service.putExtra("com.baidu.paysdk.core.plugins.PACKAGE_NAME",
                    packageName);
            // The service intent itself is passed on, so it is sent to WalletPluginActivity with
            // its result flag false.
            launchPluginActivity(service, -1);
        }
        return null;
    }
}
