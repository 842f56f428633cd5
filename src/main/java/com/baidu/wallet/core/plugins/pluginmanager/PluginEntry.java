/*
 * Holds the runtime state of one named plugin package, stored as an APK at plugins/<name>.apk
 * under the app's files directory. The constructor records the name and builds a Resources object
 * over the APK straight away. loadPlugin later creates a DexClassLoader and instantiates the
 * package's WalletPlugin class. getComponent then instantiates and caches further classes from
 * that loader, so loadPlugin must have succeeded first. loadWithListener reports success at once
 * when the plugin object exists; otherwise it may hand loading to WalletPluginService and report
 * the outcome through the stored listener.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.wallet.core.NoProguard;
import com.baidu.wallet.core.plugins.pluginfake.Plugin;
import com.baidu.wallet.core.plugins.pluginfake.PluginContextWrapper;
import com.baidu.wallet.core.utils.LogUtil;
import com.baidu.wallet.core.utils.SharedPreferencesUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 插件包对应的插件包实体类，每个插件包只对应一个，此类正在增对插件包而写，所以将主要的插件特性都放在这里，
 * 包括插件包除Plugin以外的各种基本的信息，插件本身Plugin，以及其它的组件，主要是Activity，Fragment等，
 * 提供插件在加载、管理等常规操作；
 *
 */
public class PluginEntry implements NoProguard {
	
	static final String TAG = PluginEntry.class.getSimpleName();

	/**
	 * Serves as the prefix of every class name loaded from the APK and as the preference key that
	 * marks a completed service load.
	 */
	String pluginName = "";

	private String pluginPath = "";

	/** 
	 * 插件需要使用的Application和Activity
	 */
	Context context = null;

	/**
	 * Instance of <pluginName>.WalletPlugin; it stays null until loadPlugin succeeds, and
	 * loadWithListener treats null as not loaded.
	 */
	private Plugin plugin = null;

	private Resources resources;

	private ClassLoader classLoader;

	private Resources.Theme theme;

	private AssetManager assets;

	/**
	 * Makes getTheme copy the caller's theme into the plugin theme only on its first call.
	 */
	private boolean themeApplied;
	
	/**
	 * Component instances keyed by component name; loadComponent adds to it and removeComponent
	 * removes single keys.
	 */
	private final HashMap components = new HashMap();

	/**
	 * Receives the service callback's result; after clearListener a late result reaches nobody.
	 */
	PluginLoadListener listener = null;
	
	private boolean needUpdate = false;


	public PluginEntry(Context context, String pluginName) {
		this.context = context;
		this.pluginName = pluginName;
		// Example: name "foo" gives <filesDir>/plugins/foo.apk. An IOException from loadResources
		// is only printed, which leaves the resources field null.
		pluginPath = this.context.getFilesDir() + "/plugins/" + this.pluginName + ".apk";
		PluginRegistry.savePluginName(context, pluginName);
		try {
			resources = loadResources(pluginPath);
		} catch (final IOException e) {
			e.printStackTrace();
		}

	}

	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
	}

	public boolean isNeedUpdate() {
		return needUpdate;
	}

	/**
	 * A result code of 0 counts as success only if loadPlugin also succeeds here. On success the
	 * per-plugin preference flag is set to true, which later stops loadWithListener from starting
	 * the service again.
	 */
	private void loadPluginService(final boolean cancelable, final boolean isCache) {
		final ResultReceiver callback = new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(final int resultCode, final Bundle resultData) {
				if (resultCode == 0 && loadPlugin()) {
					SharedPreferencesUtils
							.setParam(context, "com.baidu.wallet.preferences_name", pluginName, true);
					LogUtil.d(TAG, "+++ preference is set to true");
					if (null != listener) {
						listener.onLoadSuccess(pluginName, cancelable, isCache);
					}
				} else if (null != listener) {
					listener.onLoadFailure(pluginName, cancelable, isCache);
				}
			}
		};

		final Intent downloadService = new Intent(context, WalletPluginService.class);
		downloadService.putExtra("com.baidu.paysdk.core.plugins.service.METHOD_EXTRA", "LOAG PLUGIN");
		downloadService.putExtra("com.baidu.paysdk.core.plugins.service.SERVICE_CALLBACK", callback);
		downloadService.putExtra("com.baidu.paysdk.core.plugins.service.PACKAGE_NAME", pluginName);
		context.startService(downloadService);
	}

	/**
	 * Example: plugin "foo" and component "PayActivity" load class foo.PayActivity. Reflection
	 * failures are printed and null is returned without caching, so the next getComponent call
	 * tries again.
	 */
	private PluginContextWrapper loadComponent(final String componentName) {
		PluginContextWrapper component = null;
		try {
			component = (PluginContextWrapper) classLoader.loadClass(pluginName + "."
					+ componentName).newInstance();
			components.put(componentName, component);
		} catch (final InstantiationException e) {
			e.printStackTrace();
		} catch (final IllegalAccessException e) {
			e.printStackTrace();
		} catch (final ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		return component;
	}

	/**
	 * Reads the flag that loadPluginService writes after a successful load; it defaults to false.
	 */
	private boolean isPluginPrefSet() {
		return (Boolean) SharedPreferencesUtils.getParam(context, "com.baidu.wallet.preferences_name",
				pluginName, false);
	}

	/**
	 * Points a new AssetManager at the APK through its addAssetPath method, reached by reflection.
	 * It then wraps that in Resources that use the host's display metrics and configuration. It
	 * also stores the asset manager and creates the empty theme that getTheme fills later. Any
	 * failure is rethrown as an IOException carrying the original message.
	 */
	private Resources loadResources(final String dexPath) throws IOException {
		Resources resources = null;
		try {
			final AssetManager assetManager = AssetManager.class.newInstance();
			final Method method = assetManager.getClass().getMethod("addAssetPath", String.class);
			method.invoke(assetManager, dexPath);

			assets = assetManager;
			resources = context.getResources();
			resources = new Resources(assets, resources.getDisplayMetrics(),
					resources.getConfiguration());

			theme = resources.newTheme();

		} catch (final Exception e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}
		return resources;
	}

	/**
	 * Returns true only when both the class loader and the WalletPlugin instance were created. On
	 * failure it prints the error and returns false; the classLoader field may already have been
	 * replaced by then.
	 */
	final boolean loadPlugin() {
		try {
			classLoader = initClassLoader(pluginPath);
			LogUtil.d(TAG, "+++ load plugin " + pluginName + ".WalletPlugin");
			plugin = (Plugin) classLoader
					.loadClass(pluginName + ".WalletPlugin").newInstance();
			return true;
		} catch (final InstantiationException e) {
			e.printStackTrace();
		} catch (final IllegalAccessException e) {
			e.printStackTrace();
		} catch (final ClassNotFoundException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Example: plugin "foo" and libName "pay" with fromPluginDir load
	 * <filesDir>/plugins/foo/libpay.so. Otherwise the system library search path is used.
	 */
	public static void loadLibrary(final boolean fromPluginDir, final Context context, final String pluginName,
			String libName) {
		final String pluginDirPath = context.getFilesDir() + "/plugins/" + pluginName;
		final String libFileName = "lib" + libName + ".so";
		if (fromPluginDir) {
			System.load(new File(pluginDirPath, libFileName).getAbsolutePath());
		} else {
			System.loadLibrary(libName);
		}
	}

	/**
	 * A component that failed to load is never cached, so a null result here triggers a fresh
	 * attempt.
	 */
	PluginContextWrapper getComponent(final String componentName) {
		final PluginContextWrapper pcw = (PluginContextWrapper) components.get(componentName);
		if (null == pcw) {
			return loadComponent(componentName);
		}
		return pcw;
	}

	/**
	 * With packageChanged the plugin is reloaded synchronously before anything is reported. A null
	 * listener does nothing. A loaded plugin reports success immediately. If the plugin is not
	 * loaded and the preference flag is already set, no callback fires and no service starts.
	 */
	protected void loadWithListener(final boolean packageChanged, final PluginLoadListener listener,
			final boolean cancelable, final boolean isCache) {
		if (packageChanged) {
			loadPlugin();
		}

		if (null != listener) {
			this.listener = listener;
			if (null != plugin) {
				if (null != this.listener) {
					this.listener.onLoadSuccess(pluginName, cancelable, isCache);
				}
			} else if (!isPluginPrefSet()) {
				if (null != this.listener) {
					this.listener.onLoadOngoing(pluginName, cancelable);
				}
				loadPluginService(cancelable, isCache);
			}
		}
	}

	public void clearListener() {
		listener = null;
	}

	public AssetManager getAssets() {
		return assets;
	}

	public ClassLoader getClassLoader() {
		return classLoader;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public Resources getResources() {
		return resources;
	}

	/**
	 * Only the first call copies the argument's attributes. Later calls ignore the argument and
	 * return the same theme, which needs loadResources to have succeeded.
	 */
	public Resources.Theme getTheme(final Resources.Theme theme) {
		if (!themeApplied) {
			themeApplied = true;
			this.theme.setTo(theme);
		}
		return this.theme;
	}

	/**
	 * plugins/<name> holds the optimized dex output, and loadLibrary uses the same directory. The
	 * host class loader is the parent, so host types such as Plugin resolve to the host's own
	 * definitions and the casts in loadPlugin and loadComponent can match.
	 */
	public ClassLoader initClassLoader(final String pluginPath) throws IOException {
		ClassLoader classLoader = null;
		try {
			final File pathFile = new File(context.getFilesDir(), "plugins/" + pluginName);
			pathFile.mkdir();
			classLoader = new DexClassLoader(pluginPath, pathFile.getAbsolutePath(), null,
					context.getClassLoader());

		} catch (final Exception e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}
		return classLoader;
	}

	/**
	 * Removing a name that is not cached has no effect; the next getComponent for it creates a new
	 * instance.
	 */
	public void removeComponent(String activityName) {
		if (null != components && components.size() > 0) {
			components.remove(activityName);
		}

	}
}
