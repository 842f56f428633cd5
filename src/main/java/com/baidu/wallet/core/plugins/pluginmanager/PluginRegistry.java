/*
 * Keeps one PluginEntry and one state machine per package name and drives plugin loading.
 * loadPlugin reuses an existing entry or registers a new one before loading it. triggerInit builds
 * a package's state machine on first use and feeds it the init event, and resetStatus rewinds it.
 * The machine moves from original to init, then either to load directly or through a silent or
 * forced download, download complete and load, each step run by its own handler. Static helpers
 * remove a plugin's files from the app's plugins directory.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.content.Context;

import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.DownloadCompleteHandler;
import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.DownloadedLoadHandler;
import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.EventEnum;
import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.InitHandler;
import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.LoadHandler;
import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.SilentDownloadHandler;
import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.StatusEnum;
import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.PluginDownloadHandler;
import com.baidu.wallet.core.plugins.pluginupgrade.fsmhandlers.PluginUpdateHandler;
import com.baidu.wallet.core.statemachine.StateMachine;
import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 插件管理的Singleton类
 */
public final class PluginRegistry {
    /**
     * Created lazily inside getInstance, which is synchronized on the class.
     */
    public static PluginRegistry instance = null;

    private static String TAG = "h";
    /**
     * Package name to StateMachine; filled only by triggerInit.
     */
    private HashMap machines;
    /**
     * Package name to PluginEntry; getEntries recreates the map if it is ever null.
     */
    private HashMap entries = null;
    private PluginRegistry() {
        entries = new HashMap();
        machines = new HashMap();
    }

    public synchronized static PluginRegistry getInstance() {

        if (instance == null) {
            instance = new PluginRegistry();
        }
        return instance;
    }

    public static void deletePlugin(Context activity, String packageName) {
        // Removes <files>/plugins/<package>.apk, the files directly inside
        // <files>/plugins/<package>/, then that directory, and finally records the package name
        // through savePluginName.
        String plugins = activity.getFilesDir() + "/plugins/";
        File pluginFile = new File(plugins + packageName + ".apk");
        if (pluginFile.exists()) {
            pluginFile.delete();
        }
        File dir = new File(plugins + packageName);
        // The directory check guards the loop, since listFiles returns null for a path that is not
        // a directory.
        if (dir.isDirectory() && dir.exists()) {
            File[] fs = dir.listFiles();
            for (File f : fs) {
                f.delete();
            }
        }
        LogUtil.d(TAG, "+++ now delete " + plugins + packageName);
        // Also runs when the directory is absent; File.delete then simply returns false.
        dir.delete();
        savePluginName(activity, packageName);
    }

    public static void savePluginName(Context ctx, String pluginName) {
        SharedPreferencesUtils.setParam(ctx, "com.baidu.wallet.preferences_name", pluginName, false);
    }

    private StateMachine createStateMachine(Context activity, String packageName) {
        // Transitions are (from, to, event, handler). Example: a new machine in ORIGINAL receiving
        // EVENT_INIT moves to INIT and runs InitHandler; a later EVENT_INIT while DOWNLOADING
        // stays in DOWNLOADING and runs PluginDownloadHandler.
        StateMachine sm = new StateMachine(StatusEnum.ORIGINAL.getValue());
        sm.addTransition(sm.new Transition(StatusEnum.ORIGINAL.getValue(), StatusEnum.INIT.getValue(), EventEnum.EVENT_INIT.getValue(), new InitHandler(
                activity, packageName, sm)));
        sm.addTransition(sm.new Transition(StatusEnum.INIT.getValue(), StatusEnum.DOWNLOADING.getValue(), EventEnum.EVENT_SLIENTDOWNLOAD.getValue(),
                new SilentDownloadHandler(activity, packageName, sm)));
        sm.addTransition(sm.new Transition(StatusEnum.INIT.getValue(), StatusEnum.LOAD.getValue(), EventEnum.EVENT_LOAD.getValue(), new LoadHandler(
                activity, packageName, sm)));
        sm.addTransition(sm.new Transition(StatusEnum.INIT.getValue(), StatusEnum.DOWNLOADING.getValue(), EventEnum.EVENT_FORCEDOWNLOAD.getValue(),
                new PluginUpdateHandler(activity, packageName, sm)));
        sm.addTransition(sm.new Transition(StatusEnum.DOWNLOADING.getValue(), StatusEnum.DOWNLOADING.getValue(), EventEnum.EVENT_INIT.getValue(),
                new PluginDownloadHandler(activity, packageName, sm)));
        sm.addTransition(sm.new Transition(StatusEnum.DOWNLOADING.getValue(), StatusEnum.DOWNLOADCOMPLETE.getValue(),
                EventEnum.EVENT_DOWNLOADCOMPLETE.getValue(), new DownloadCompleteHandler(activity, packageName, sm)));
        // DownloadedLoadHandler is the only handler built without a reference to the machine.
        sm.addTransition(sm.new Transition(StatusEnum.DOWNLOADCOMPLETE.getValue(), StatusEnum.LOAD.getValue(), EventEnum.EVENT_LOAD.getValue(),
                new DownloadedLoadHandler(activity, packageName)));
        return sm;
    }

    public void triggerInit(Context activity, String packageName) {
        // The machine is created once per package and reused, so the Context given on later calls
        // does not reach the handlers; they keep the one passed at creation.
        StateMachine stateMachine = (StateMachine) machines.get(packageName);
        if (stateMachine == null) {
            stateMachine = createStateMachine(activity, packageName);
            machines.put(packageName, stateMachine);
        }
        stateMachine.handleEvent(EventEnum.EVENT_INIT.getValue());
    }

    public void resetStatus(String packageName) {
        StateMachine stateMachine = (StateMachine) machines.get(packageName);
        // Packages that were never initialised have no machine, so resetting them does nothing.
        if (stateMachine != null) {
            stateMachine.setState(StatusEnum.ORIGINAL.getValue());
        }
    }

    public void loadPlugin(boolean isLoadForMainApp, Context activity, String packageName, boolean downloadAll,
            boolean showIcons, PluginLoadListener listener) {
        // Three cases: with no entry, one is created and loaded; an entry that already holds a
        // plugin, with a listener present, reports success at once; otherwise the existing entry
        // loads again with the listener.
        PluginEntry pe = (PluginEntry) getInstance().getEntries().get(packageName);
        if (pe == null) {
            createEntryAndLoad(isLoadForMainApp, activity, packageName, downloadAll, showIcons, listener);
        } else {
            if (pe.getPlugin() != null && listener != null) {
                listener.onLoadSuccess(packageName, downloadAll, showIcons);
            } else {
                pe.loadWithListener(isLoadForMainApp, listener, downloadAll, showIcons);
            }
        }
    }

    /**
     * 返回所有的插件实例项
     * 
     * @return HashMap<packageName,PluginEntry>
     */
    public HashMap getEntries() {
        if (entries == null) {
            entries = new HashMap();
        }
        return entries;
    }

    /**
     * 创建插件实例项并加载
     * 
     * @param activity
     *            当前传入的上下文
     * @param packageName
     *            包名
     */
    public void createEntryAndLoad(boolean isLoadForMainApp, Context activity, String packageName,
            boolean isForceUpdate, boolean showIcons, PluginLoadListener listener) {
        if (listener != null) {
            listener.onLoadOngoing(packageName, isForceUpdate);
        }
        PluginEntry pe = new PluginEntry(activity, packageName);
        // The entry is registered before loading starts, so a second loadPlugin for the same
        // package during loading takes the existing-entry path instead of creating another entry.
        getInstance().getEntries().put(packageName, pe);
        pe.loadWithListener(isLoadForMainApp, listener, isForceUpdate, showIcons);
    }
}
