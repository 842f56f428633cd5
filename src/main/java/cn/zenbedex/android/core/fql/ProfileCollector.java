package cn.zenbedex.android.core.fql;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.zenbedex.android.core.fql.device.ProfileStore;
import cn.zenbedex.android.core.fql.device.ProfileSource;
import cn.zenbedex.android.core.fql.device.NetworkNameProvider;
import cn.zenbedex.android.core.fql.device.DeviceInfo2;
import cn.zenbedex.android.core.fql.config.ProfileConfig;
import cn.zenbedex.android.core.fql.config.ProfileFlags;
import cn.zenbedex.android.core.fql.deviceinfo.PermissionChecker;
import cn.zenbedex.android.core.fql.net.RequestHelper;
import cn.zenbedex.android.shell.fql.FMAgent;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.common.HelperJNI;
import cn.zenbedex.android.shell.fql.inter.FMCallback;
import cn.zenbedex.android.shell.fql.utils.BoxUtil;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK主逻辑
 */
public class ProfileCollector {
	private static Context appContext;

	private ProfileSource collectorHelper;

	private long startTime = 0;

	private long elapsedTime = 0;

	private boolean successFlag = false;

	private boolean finishedFlag = false;

	private String cachedResult = "";
	
	public static String runId = "";

	public static long lastCollectTime = 0;

	private String token;



	// Decodes an obfuscated string constant
	public static String decodeString(String haxeString, int seed) {
		try {
			int mResultLen = haxeString.length() / 2;
			char[] argv = haxeString.toCharArray();
			byte[] mRes = new byte[mResultLen];
			for (int i = 0; i < mResultLen; ++i) {
				int kC = "".indexOf(argv[i * 2]) << 4;
				kC |= "".indexOf(argv[i * 2 + 1]);
				mRes[i] = (byte) kC;
			}
			byte mKey = (byte) (seed ^ 46);
			int mIndex = 0;
			int mLen = mRes.length;
			byte k = mRes[mIndex];
			mRes[mIndex++] = (byte) (k ^ 45);
			byte j = mRes[0];
			while (mIndex < mLen) {
				k = mRes[mIndex];
				mRes[mIndex++] = (byte) (j ^ k ^ mKey);
				j = k;
			}
			return new String(mRes, "");
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private void registerSensors(SensorManager sMgr, NetworkNameProvider sListener) {
		try {
			Sensor light = sMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sMgr.registerListener(sListener, light, SensorManager.SENSOR_DELAY_FASTEST);
			if (light != null) {
				light = sMgr.getDefaultSensor(Sensor.TYPE_GRAVITY);
				sMgr.registerListener(sListener, light, SensorManager.SENSOR_DELAY_FASTEST);
			}
			if (light != null) {
				light = sMgr.getDefaultSensor(Sensor.TYPE_LIGHT);
				sMgr.registerListener(sListener, light, SensorManager.SENSOR_DELAY_FASTEST);
			}
			if (light != null) {
				light = sMgr.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
				sMgr.registerListener(sListener, light, SensorManager.SENSOR_DELAY_FASTEST);
			}
			if (light != null) {
				light = sMgr.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
				sMgr.registerListener(sListener, light, SensorManager.SENSOR_DELAY_FASTEST);
			}
			if (light != null) {
				sMgr.registerListener(sListener, sMgr.getDefaultSensor(Sensor.TYPE_GRAVITY), SensorManager.SENSOR_DELAY_FASTEST);
			}
		}
		catch(Exception ex) {

		}
	}

	public String collectInfo(Context context){
		long cTime = System.currentTimeMillis();
		long dis = cTime - FMAgent.mStartInitTime;
		JSONObject json = new JSONObject();
		try {
			int day = (int)(dis / 86400000);
			if(day > 15 && context != null) {
				FMAgent.initWithOptions(context, FMAgent.ENV_PRODUCTION, FMAgent.mOptions);
				Thread.sleep(2500);
			}
			
			json.put(decodeString("", 9), ProfileConfig.sdkName);
			json.put(decodeString("", 9), ProfileConfig.sdkVersion);
			json.put(decodeString("", 21), DeviceInfo2.getInfo(context));
			json.put(decodeString("", 36), elapsedTime);
			json.put(decodeString("", 75), dis);

			if (finishedFlag == true|| TextUtils.isEmpty(cachedResult)) {
				String b64Result = null;
				if(successFlag == true){
					json.put(decodeString("", 108), token);
					b64Result = json.toString();
				} else {
					String bout = collectorHelper.getReport(ProfileFlags.level);
					JSONObject err = new JSONObject();
					String eType = CollectorError.getErrorCode();
					String eMsg = CollectorError.getErrorMsg();
					String type = null;
					try {
						type = HelperJNI.err0r(eType, eMsg);
					} catch (Throwable th) {
						type = decodeString("", 36);
					}
					
					err.put(decodeString("", 68), eType);
					err.put(decodeString("", 122), type);
					json.put(decodeString("", 19), err);
					json.put(decodeString("", 64), bout);
					b64Result = BoxUtil.limitBox(json, ProfileFlags.level);
				}
				b64Result = Base64.encodeToString(b64Result.getBytes(decodeString("", 42)), Base64.NO_WRAP);
				if (day >= 1 && day < 15 && context != null){
					FMAgent.initWithOptions(context, FMAgent.ENV_PRODUCTION, FMAgent.mOptions);
				}
				
				LogUtil.info(decodeString("", 100));
				return b64Result;
			}
		} catch (Throwable exception) {
			JSONObject errorJSON = CollectorError.catchErr(exception);
			return errorJSON.toString();
		}
		return cachedResult;
	
	}
	
	//初始化并开始采集
	public void startCollect(Context context, String env, String tag, boolean debug, String key, String url, String fallbackUrl, boolean skipProfile, boolean alwaysDemote, CountDownLatch countDownLatch, String prefix, int level, String extra, String demotion, boolean asFile)
	{
		long lTime = System.currentTimeMillis();
		successFlag = false;
		collectorHelper = ProfileSource.getInstance(context);
		appContext = context;
		FMAgent.mStatus = FMAgent.STATUS_COLLECTING;
		
		ProfileFlags.env = env;
		ProfileFlags.debug = debug;
		ProfileFlags.key = key;
		ProfileFlags.url = url;
		ProfileFlags.fallbackUrl = fallbackUrl;
		ProfileFlags.tag = tag;
		ProfileFlags.skipProfile = skipProfile;
		ProfileFlags.alwaysDemote = alwaysDemote;
		ProfileFlags.level = level;
		ProfileFlags.prefix = prefix;
		ProfileFlags.extra = demotion;
		ProfileFlags.asFile = asFile;
		if(appContext != null) {
			try {
				HelperJNI.setContext(appContext);
			} catch (Throwable th) {
				System.loadLibrary(decodeString("", 76));
				HelperJNI.setContext(appContext);
			}
		}
	
		HelperJNI.exprot(3, 4);	
		HelperJNI.exprot(4, 0);	
		NetworkNameProvider.prepare();	
		SensorManager sensorManager = (SensorManager)context.getSystemService("");
		NetworkNameProvider sensorListener = new NetworkNameProvider();
		registerSensors(sensorManager, sensorListener);
		CollectorError.remove(CollectorError.TYPE.ERROR_SHORT_INTERVAL);
		LogUtil.info(decodeString("", 8));
		try {
			lastCollectTime = System.currentTimeMillis();
			int result = collectorHelper.getState();	
			if (result == 233) {
				byte[] arrayOfBytes = null;
				if (!TextUtils.isEmpty(extra)) {
					collectorHelper.setExtra(extra);
				}
				// 开始采集数据
				arrayOfBytes = collectorHelper.collect();
				if (arrayOfBytes == null) {
					return;
				}				
				FMAgent.mStatus = FMAgent.STATUS_PROFILING;
				CollectorError.addError(CollectorError.TYPE.ERROR_PROFILE_DELAY, decodeString("", 98));
				Map<String, String> headerParams = new HashMap<String, String>();
				headerParams.put(decodeString("", 113), ProfileFlags.tag);
				headerParams.put(decodeString("", 98), ProfileConfig.sdkVersion);
				startTime = System.currentTimeMillis();
				String profileResult = "";
				if (ProfileFlags.alwaysDemote == true) {
					CollectorError.addError(CollectorError.TYPE.ERROR_ALWAYS_DEMOTION, decodeString("", 5));
				} else {
					String srvUrl = ProfileConfig.productionUrl;
					if (!TextUtils.isEmpty(ProfileFlags.prefix)) {
						srvUrl = ProfileFlags.prefix + ProfileConfig.pathSuffix;
					}
					else{
						if(ProfileFlags.env != null && ProfileFlags.env.equals(FMAgent.ENV_SANDBOX)) {
							srvUrl = ProfileConfig.sandboxUrl;
						}
						else if(ProfileFlags.env != null && ProfileFlags.env.equals(FMAgent.ENV_PRODUCTION)) {
							srvUrl = ProfileConfig.productionUrl;
						}
					}
					Random localRandom = new Random();
					int slicedRandomNumber = localRandom.nextInt(999999);
					if(slicedRandomNumber < 100000){
						slicedRandomNumber += 100000;
					}
					runId = System.currentTimeMillis() + "" + slicedRandomNumber; 
					if (ProfileFlags.key != null){
						if(ProfileFlags.asFile){
							profileResult = RequestHelper.post(ProfileFlags.key, headerParams, arrayOfBytes,  1);	
						} else{
							profileResult = RequestHelper.post(ProfileFlags.key, headerParams, arrayOfBytes,  0);	
						}
						long eTime = System.currentTimeMillis();
						if(PermissionChecker.isAllowed(appContext)){
							Log.i(decodeString("", 83), decodeString("", 73)+ RequestHelper.buildUrl(ProfileFlags.key, headerParams) + decodeString("", 100) + decodeString("", 24) + startTime + decodeString("", 109) + eTime + decodeString("", 3) + (eTime - lTime));
						}
					} 
					else{
						// the second request's response is not used
						if(ProfileFlags.fallbackUrl != null && ProfileFlags.url != null){
							profileResult = RequestHelper.post(srvUrl, headerParams, arrayOfBytes,  2);	
							RequestHelper.post(ProfileFlags.url, headerParams, arrayOfBytes,  0);	
						} 
						else if(ProfileFlags.fallbackUrl != null){
							profileResult = RequestHelper.post(ProfileFlags.fallbackUrl, headerParams, arrayOfBytes,  0);
						}
						else if(ProfileFlags.url != null){
							profileResult = RequestHelper.post(srvUrl, headerParams, arrayOfBytes,  2);	
							RequestHelper.post(ProfileFlags.url, headerParams, arrayOfBytes,  0);	
						} 
						else{
							profileResult = RequestHelper.post(srvUrl, headerParams, arrayOfBytes,  2);	
						}
					}
					try{
						JSONObject pObj = new JSONObject(profileResult);
						if (decodeString("", 116).equals(pObj.optString(decodeString("", 108)))) {
							successFlag = true;
							finishedFlag = true;
							FMAgent.mStatus = FMAgent.STATUS_SUCCESSFUL;
							token = pObj.getString(decodeString("", 85));
							ProfileStore.getInstance().update(appContext);
						}
						else if(decodeString("", 124).equals(pObj.optString(decodeString("", 76)))) {
							FMAgent.mStatus = FMAgent.STATUS_FAILED;
							finishedFlag = false;
							cachedResult = profileResult;
						} 
						else {
							finishedFlag = true;
							FMAgent.mStatus = FMAgent.STATUS_FAILED;
							CollectorError.addError(CollectorError.TYPE.ERROR_PROFILE_FAILED, profileResult);
						}
						CollectorError.remove(CollectorError.TYPE.ERROR_PROFILE_DELAY);
					} catch(JSONException jsonEx){
						finishedFlag = true;
						FMAgent.mStatus = FMAgent.STATUS_FAILED;
						CollectorError.addError(CollectorError.TYPE.ERROR_JSONERROR, profileResult);	
					}
				}
			}	
		}
		catch(Throwable th){
			finishedFlag = true;
			FMAgent.mStatus = FMAgent.STATUS_FAILED;
			JSONObject errorJSON = CollectorError.catchErr(th);
			CollectorError.addError(CollectorError.TYPE.ERROR_PROFILE_FAILED, errorJSON);
		} finally {
			elapsedTime = System.currentTimeMillis() - startTime;	
			if (countDownLatch != null)
			{
				countDownLatch.countDown();
			}
			if (sensorManager != null)
			{
				sensorManager.unregisterListener(sensorListener);
			}
			
			FMCallback localFMCallBack = FMAgent.mfmCallBack;
			if (localFMCallBack != null)
			{
				localFMCallBack.onEvent(collectInfo(context));
			}
		}
	}
}
