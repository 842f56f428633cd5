/*
 * IntentService that unpacks a downloaded plugin apk, checks that the plugin's entry class can be
 * instantiated, then reports through the intent's ResultReceiver and kills its own process.
 * onHandleIntent stores the package name, version code, receiver and intent in fields that the
 * later steps read. Extraction copies the native libraries for the device CPU, the manifest,
 * classes.dex and assets into <files>/plugins/<package>/. A class loader over the apk then creates
 * <package>.WalletPlugin. The result codes are 0 for success, 1 for failure, and -1 with the
 * original intent for an unknown action.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.os.ResultReceiver;

import com.baidu.wallet.core.beans.BeanConstants;
import com.baidu.wallet.core.utils.FileCopyUtils;
import com.baidu.wallet.core.utils.PhoneUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 插件加载Service类
 */

public class WalletPluginService extends IntentService {
	public static final String SERVICE_CALLBACK = "com.baidu.paysdk.core.plugins.service.SERVICE_CALLBACK";
	public static final String ORIGINAL_INTENT_EXTRA = "com.baidu.paysdk.core.plugins.service.ORIGINAL_INTENT_EXTRA";
	public static final int REQUEST_LOAD_PLUGIN_SUCCESS = 0;
	public static final int REQUEST_LOAD_PLUGIN_FAILURE = 1;
	/**
	 * Per-request state set at the start of onHandleIntent; IntentService handles intents one at a
	 * time on its worker thread.
	 */
	private ResultReceiver callbackReceiver;	
	private String packageName = "";
	private String versionCode = "";
	private DexClassLoader pluginClassLoader = null;
	private Context appContext = null;
	private Intent originalIntent;

	public WalletPluginService() {
		this("WalletPluginService");
	}

	public WalletPluginService(String name) {
		super(name);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		appContext = getApplicationContext();	
		originalIntent = intent;
		String action = intent
				.getStringExtra("com.baidu.paysdk.core.plugins.service.METHOD_EXTRA");
		packageName = intent.getStringExtra("com.baidu.paysdk.core.plugins.service.PACKAGE_NAME");
		versionCode = intent.getStringExtra("com.baidu.paysdk.core.plugins.service.VERSION_CODE");
		callbackReceiver = intent.getParcelableExtra(SERVICE_CALLBACK);		
		// Only the exact action string "LOAG PLUGIN" triggers loading; any other value reports -1.
		if (action.equals("LOAG PLUGIN")) {				
			loadPlugin(packageName);			
		}else{
			notifyErrorAndExit();
		}
	}
	/**
	 * Packs the request intent under ORIGINAL_INTENT_EXTRA; only the error path sends it.
	 */
	private Bundle buildOriginalIntentBundle(){
		Bundle b = new Bundle();
		b.putParcelable(ORIGINAL_INTENT_EXTRA, originalIntent);
		return b;
	}
	/**
	 * Each notify method sends its code and then kills this process, so no code after the call
	 * runs.
	 */
	private void notifySuccessAndExit(){
		callbackReceiver.send(REQUEST_LOAD_PLUGIN_SUCCESS, null);      
        Process.killProcess(Process.myPid());
	}
	private void notifyFailureAndExit(){
		callbackReceiver.send(REQUEST_LOAD_PLUGIN_FAILURE, null);      
        Process.killProcess(Process.myPid());
	}
	private void notifyErrorAndExit(){
		callbackReceiver.send(-1, buildOriginalIntentBundle());      
		Process.killProcess(Process.myPid());
	}
	//加载主逻辑
	private void loadPlugin(String pluginName){
		// Files are extracted before any class loading. If extraction or instantiation fails,
		// control falls through to the failure notice.
		if(extractPlugin(pluginName)){
			if(BeanConstants.isPluginSecurity){
				handleSecurityPlugin();
				return;
			}
			if(instantiatePlugin()){
				notifySuccessAndExit();
				return;
			}
		}
		notifyFailureAndExit();
	}
	//插件安全模式需要另外处理，不能直接加载
	private void handleSecurityPlugin(){
		
	}
	//创建类加载器
	private boolean createPluginClassLoader(String pluginName){
		// The loader reads the apk itself rather than the extracted classes.dex, and its optimized
		// output goes to plugins/<package>_<versionCode>, so each version gets its own directory;
		// e.g. package a.b at version 5 uses plugins/a.b_5.
		String dexpath = getFilesDir() + "/plugins/" + pluginName  + ".apk";
		try{
			File odex = new File(getFilesDir(), "plugins/" + pluginName + "_" + versionCode);
			odex.mkdir();
			// The app's class loader is the parent, so classes it already provides are resolved
			// there first.
			pluginClassLoader = new DexClassLoader(dexpath, odex.getAbsolutePath(), null, 
					getClassLoader());
			return true;
		}catch(Exception e){
			e.printStackTrace();	
		}
		return false;
		
	}
	private boolean instantiatePlugin(){
		boolean result = false;
		if (createPluginClassLoader(packageName)){
			try {
				// Success means only that <package>.WalletPlugin loaded and its no-argument
				// constructor ran; the instance is discarded.
				pluginClassLoader.loadClass(packageName + ".WalletPlugin").newInstance();
				result = true;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	private boolean extractPlugin(String pluginName){
		String apkPath = getFilesDir() + "/plugins/" + pluginName  + ".apk";
		String pluginPath = getFilesDir() + "/plugins/" + pluginName;
		File pluginApkFile = new File(apkPath);
		File pluginPathF = new File(pluginPath);
		// A missing apk fails before any directory is created.
		if(!pluginApkFile.exists()){
			return false;
		}
		return extractPluginFiles(pluginApkFile, pluginPathF);
	}
	//解包插件到指定目录
	private boolean extractPluginFiles(File apk, File dir){
		JarFile jf = null;
		// The CPU path chooses which lib/<cpu>/ folder is copied, with the prefix stripped; e.g.
		// lib/<cpu>/libfoo.so becomes <dir>/libfoo.so.
		String nativeLibCPUPath = PhoneUtils.getSystemCPUInfo().getCpuPath();
		try{
			
			if(!dir.exists()){
				// mkdir creates only the last level; the plugins parent exists, because the apk
				// was just found in it.
				dir.mkdir();				
			}
			jf = new JarFile(apk);
			Enumeration<JarEntry> en = jf.entries();
			JarEntry currentEntry;
			while(en.hasMoreElements()){
				currentEntry = en.nextElement();
				if(currentEntry.getName().startsWith("lib/" + nativeLibCPUPath + "/")){
					String nativeLibPrefix = "lib/"+ nativeLibCPUPath + "/"; 
					int offset = currentEntry.getName().indexOf(nativeLibPrefix) + nativeLibPrefix.length();
					String fileName = currentEntry.getName().substring(offset, currentEntry.getName().length());
					File nativeLibFile = new File(dir + "/" + fileName);
					// Entries whose resolved path falls outside dir, such as a name containing
					// "../", are skipped instead of copied.
					if(isInsideDir(dir, nativeLibFile)){
						FileCopyUtils.copyToFile(jf.getInputStream(currentEntry), nativeLibFile);
					}
					
				} else if(currentEntry.getName().equals("AndroidManifest.xml")){
					FileCopyUtils.copyToFile(jf.getInputStream(currentEntry), new File(dir + "/" + "AndroidManifest.xml"));
				} else if(currentEntry.getName().startsWith("assets/")){
					// Asset entries lose any subfolder path; parsePluginResource decides where
					// each one goes.
					FileCopyUtils.copyToFile(jf.getInputStream(currentEntry), parsePluginResource(dir, jf, currentEntry));
				} else if(currentEntry.getName().equals("classes.dex")){
					FileCopyUtils.copyToFile(jf.getInputStream(currentEntry), new File(dir + "/" + "classes.dex"));					
				}
			}
		}catch(Exception e){
			// Any exception ends extraction with false and leaves the files already copied in
			// place; the finally block still closes the jar.
			e.printStackTrace();
			return false;
		}finally{
			if(jf != null){
				try {
					jf.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}
	
	/**
	 * Appending the separator stops a sibling such as plugins/foo2 from matching the base
	 * plugins/foo.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
	
	/**
	 * Example: with dir /x/plugins/pkg, assets/a/lib.apk goes to /x/plugins/lib.apk beside the
	 * plugin directory, while assets/a/img.png goes to /x/plugins/pkg/assets/img.png.
	 */
	private File parsePluginResource(File dir, JarFile jf, JarEntry currentEntry) throws IOException {
		int offset = currentEntry.getName().lastIndexOf("/");
		String resourceFileName = currentEntry.getName().substring(offset + 1, currentEntry.getName().length());
		if(currentEntry.getName().endsWith(".apk")){
			int offset1 = dir.getCanonicalPath().lastIndexOf("/");
			String pluginResRootPath = dir.getCanonicalPath().substring(0, offset1 + 1);
			return new File(pluginResRootPath + resourceFileName);						
		}else{					
			return new File(dir + "/assets/" + resourceFileName);		
		}	
	}	
}
