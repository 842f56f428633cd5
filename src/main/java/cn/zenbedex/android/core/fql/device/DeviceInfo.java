package cn.zenbedex.android.core.fql.device;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import cn.zenbedex.android.core.fql.ConstantHolder;
import cn.zenbedex.android.core.fql.config.ProfileFlags;
import cn.zenbedex.android.core.fql.model.MemberScanResult;
import cn.zenbedex.android.core.fql.model.WifiScanList;
import cn.zenbedex.android.core.fql.util.BuildCompat;
import cn.zenbedex.android.core.fql.deviceinfo.EmulatorChecker;
import cn.zenbedex.android.core.fql.util.HookChecker;
import cn.zenbedex.android.core.fql.util.PackageChecker;
import cn.zenbedex.android.core.fql.deviceinfo.PermissionChecker;
import cn.zenbedex.android.core.fql.util.PropertyHelper;
import cn.zenbedex.android.core.fql.util.ReflectUtil;
import cn.zenbedex.android.core.fql.deviceinfo.RootChecker;
import cn.zenbedex.android.core.fql.util.SettingsReader;
import cn.zenbedex.android.core.fql.util.StringUtil;
import cn.zenbedex.android.core.fql.util.VpnChecker;
import cn.zenbedex.android.core.fql.util.WifiNameProvider;
import cn.zenbedex.android.shell.fql.common.HelperJNI;
import cn.zenbedex.android.shell.fql.utils.BoxUtil;
import cn.zenbedex.android.shell.fql.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    private static final String DELIMITER = decodeString("", 37);
    public static final String KEY_PRIMARY = decodeString("",22);
    public static final String KEY_SECONDARY = decodeString("",103);
    public static final String KEY_STORED = decodeString("",82);
    public static final String KEY_ACTIVE_TYPE = decodeString("",58);
    public static final String KEY_NAME_A = decodeString("",49); 
    public static final String KEY_NAME_B = decodeString("",126);
    public static int debugFlags = 0;

    public static String cachedValue = null;

    private static final String STICKY_ACTION = decodeString("",38);
    private static final String[] MARKER_PATHS = {
        decodeString("",59),
        decodeString("",70),
        decodeString("",21),
        decodeString("",123),
        decodeString("",37),
        decodeString("",85),
        decodeString("",68),
        decodeString("",63)
    };

    static String getSecureString(Context context) {
        String str = Settings.Secure.getString(context.getContentResolver(), "");
        return str == null ? "" : str;
    }

    static String getTrafficSnapshot() {
        long mobileRx = TrafficStats.getMobileRxBytes();
        long mobileTx = TrafficStats.getMobileTxBytes();
        long totalTx = TrafficStats.getTotalTxBytes();
        long totalRx = TrafficStats.getTotalRxBytes();
        return String.format(decodeString("",123),
                mobileRx, mobileTx, totalTx, totalRx);
    }

    static String getIpv6Address(Context context) {
        String result = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                String ifName = interfaces.nextElement().getName();
                if (ifName == null || !decodeString("",63).equals(ifName)) continue;
                NetworkInterface matched = NetworkInterface.getByName(ifName);
                if (matched != null) {
                    Enumeration<InetAddress> addresses = matched.getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        InetAddress addr = addresses.nextElement();
                        if (addr instanceof Inet6Address) {
                            String hostAddr = addr.getHostAddress();
                            if (hostAddr.contains(decodeString("",35))) {
                                result = hostAddr.substring(0, hostAddr.length() - 6);
                            }
                        }
                    }
                }
                break;
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    static String getProfileValue() {
        String value = ProfileStore.getValue();
        return value == null ? decodeString("",63) : value;
    }

    static String getNetworkName(Context context) {
        String ssidName = WifiNameProvider.getInstance().read(context);
        return ssidName;
    }

    static WifiScanList getWifiScanResults(Context context, WifiManager wifiManager) {
        if (ProfileFlags.disableLocation || !BuildCompat.hasPermission(context, "", "")) {
            return null;
        }
        try {
            List<ScanResult> wifi = wifiManager.getScanResults();
            if (wifi == null || wifi.size() == 0) {
                return new WifiScanList();
            }
            int hit_count = wifi.size();
            if (hit_count > 10) hit_count = 10;
            WifiScanList results = new WifiScanList();
            for (int i = 0; i < hit_count; i++) {
                results.add(wifi.get(i).BSSID,wifi.get(i).SSID, wifi.get(i).level);
            }
            return results;
        } catch (Exception ignored) {
        }
        return null;
    }

    static Integer getLocationFlags(Context context, LocationManager locationManager) {
        boolean hasLocationPermission = BuildCompat.hasPermission(context, "");
        boolean gpsEnabled = hasLocationPermission && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = hasLocationPermission && locationManager.isProviderEnabled("");
        int result = 0;
        if (gpsEnabled || networkEnabled) result |= 1;
        boolean grantedOrLegacy = Build.VERSION.SDK_INT >= 23
                ? hasLocationPermission
                : true;
        if (grantedOrLegacy) result |= 2;
        if (Build.VERSION.SDK_INT > 28
                && BuildCompat.hasPermission(context, decodeString("", 103))) {
            result |= 4;
        }
        return result;
    }

    static String getBuildInfo() {
        int sdkInt = Build.VERSION.SDK_INT;
        String release = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        if (model != null && model.length() > 30) model = model.substring(0, 30);
        String product = Build.PRODUCT;
        String firm = Build.BRAND;
        if (firm != null && firm.length() > 30) firm = firm.substring(0, 30);
        String serial = Build.SERIAL;
        String display = Build.DISPLAY;
        String host = Build.HOST;
        String device = Build.DEVICE;
        String model2 = Build.HARDWARE;
        if (model2 != null && model2.length() > 30) model2 = model2.substring(0, 30);
        String tags = Build.TAGS;
        String fingerprint = Build.FINGERPRINT;
        return join(sdkInt, release, model, product, firm, serial, display, host, device, model2, tags, fingerprint);
    }

    static String getProxyInfo(Context context) {
        int port;
        String host;
        if (BuildCompat.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            host = System.getProperty(decodeString("",87));
            String portValue = System.getProperty(decodeString("",84));
            port = Integer.parseInt(portValue == null || "".equals(portValue)
                    ? decodeString("",119)
                    : portValue);
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        if (!StringUtil.isEmpty(host)) {
            return host + decodeString("",5) + port;
        }
        return "";
    }

    static String getDeviceProps() {
        String[] columns = {decodeString("",116), decodeString("",5)};
        List<String> keys = new ArrayList<String>();
        Collections.addAll(keys, columns);
        Map<String, String> propertyMap = PropertyHelper.getPropertiesMap(
                decodeString("",126), keys, decodeString("",116));
        String property = PropertyHelper.getProperty(decodeString("",12));
        String result;
        if (!propertyMap.isEmpty() && propertyMap.size() == 2) {
            String firstValue = propertyMap.get(columns[0]);
            String secondValue = propertyMap.get(columns[1]);
            result = join(property, firstValue, secondValue);
        } else {
            result = join(property, null, null);
        }
        return result;
    }

    static String getDeviceInfo2(Context context) {
        return DeviceInfo2.getDeviceInfo2(context);
    }

    // Index 7 is reported when its path is missing, all others when present.
    static String getFileMarkers() {
        String marker = "";
        for (int i = 0; i < MARKER_PATHS.length; i++) {
            if (new File(MARKER_PATHS[i]).exists()) {
                if (i != 7) {
                    marker += (marker.length() <= 0
                            ? i
                            : decodeString("",33) + i);
                }
            } else if (i == 7) {
                marker += (marker.length() <= 0
                        ? i
                        : decodeString("",106) + i);
            }
        }
        return marker;
    }

    static String getDeviceMarker(Context context) {
        String result = DeviceMarkerProvider.getInstance().read(context);
        if (result != null && result.length() <= 70) return null;
        return result;
    }

    static String getEmptyTextF() {
        return ConstantHolder.emptyTextF;
    }

    static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    static String getStoredValue(Context context) {
        final Map<String, String> values = DeviceInfo2.readValues(context, KEY_STORED);
        if (values == null || values.isEmpty()) return "";
        return values.get(KEY_STORED);
    }

    static boolean hasExecutableFile() {
        String[] pathsArray = new String[]{
                decodeString("",24),
                decodeString("",61),
                decodeString("",116),
                decodeString("",54),
                decodeString("",20),
                decodeString("",61),
                decodeString("",31),
                decodeString("",88),
                decodeString("",4),
                decodeString("",82)
        };
        for(int i = 0; i < pathsArray.length; i++) {
            File f = new File(pathsArray[i]);
            boolean fileExists = f.exists() && !f.isDirectory() && f.canExecute();
            if(fileExists){
                return true;
            }
        }
        return false;
    }

    static Boolean isSecureSettingEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "", 0) != 0;
    }

    static String getStorageInfo() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize, availableBlocks, totalBlocks;
        if (BuildCompat.isSdkBelow(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
            totalBlocks = stat.getBlockCount();
        } else {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
            totalBlocks = stat.getBlockCountLong();
        }
        long total = totalBlocks * blockSize;
        long left = availableBlocks * blockSize;
        return join(total, left);
    }

    static String getBoxId() {
        String result = "";
        String boxId = BoxUtil.box7();
        if(boxId != null && boxId.length() > 0){
            result = boxId.substring(0, boxId.length() - 1);
        }
        return result;
    }

    static String getFpic(Context context) {
        return HelperJNI.fpic5(context);
    }

    static String getMemberScanInfo() {
        String result = "";
        try {
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            Class targetClass = loader.loadClass(decodeString("",97));
            Field[] declaredFields = targetClass.getDeclaredFields();
            Field f;
            boolean useTreeSet = false;
            f = null;
            for (Field field : declaredFields) {
                if (decodeString("",125).equals(field.getName())) {
                    f = targetClass.getDeclaredField(decodeString("",17));
                    break;
                } else if (decodeString("",10).equals(field.getName())) {
                    f = targetClass.getDeclaredField(decodeString("",72));
                    useTreeSet = true;
                    break;
                }
            }
            if (f != null) {
                f.setAccessible(true);
            }

            final Map fieldMap = (Map) f.get(null);
            Class valueClass = null;
            Method valuesMethod = null;
            if (!useTreeSet) {
                valueClass = loader.loadClass(decodeString("",13));
                valuesMethod = valueClass.getDeclaredMethod(decodeString("",8));
            }

            MemberScanResult scanResult = new MemberScanResult();
            scanResult.init();

            for (Map.Entry<Member, Object> entry : ((Set<Map.Entry<Member, Object>>) fieldMap
                    .entrySet())) {
                Member key = entry.getKey();
                Object value = entry.getValue();
                Object[] items = null;
                int type = MemberScanResult.getType(key.toString());
                if (type != -1) {
                    if (valueClass != null && valueClass.isInstance(value)) {
                        items = (Object[]) valuesMethod.invoke(value);
                    } else if (TreeSet.class.isInstance(value)) {
                        items = ((TreeSet<?>) value).toArray();
                    }

                    for (Object item : items) {
                        item.getClass().getName();
                        String classloaderString = item.getClass().getClassLoader().toString();
                        if (classloaderString.split(new String(new byte[]{(byte) 34})).length <= 1)
                            continue;
                        String afterFirstSplit = classloaderString.split(new String(new byte[]{(byte) 34}))[1];
                        String m = afterFirstSplit.split(decodeString("",88))[afterFirstSplit.split(decodeString("",78)).length - 1];
                        scanResult.add(afterFirstSplit, type);
                    }
                }
            }
            result = scanResult.toString();
        } catch (Exception ignored) {
        }
        if (result == null || "".equals(result)) {
            MemberScanResult.getEmptyResult();
        }
        return result;
    }

    static String getTimeZoneInfo(Context context) {
        String timeZoneStr = "";
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone != null) {
            int offsetMinute = timeZone.getRawOffset() / (1000 * 60);
            int offsetMinuteDaylight = timeZone.getDSTSavings() / (1000 * 60);
            timeZoneStr = decodeString("",122)
                    + offsetMinuteDaylight + decodeString("",77) + offsetMinute;
        }
        String language = Locale.getDefault().getLanguage();
        ContentResolver contentResolver = context.getContentResolver();
        int settingValue = 0;
        int clampedValue = 0;
        try {
            settingValue = Settings.System.getInt(contentResolver, "");
            clampedValue = settingValue;
        } catch (Settings.SettingNotFoundException e) {
        }
        if (settingValue < 0) clampedValue = -1;
        if (settingValue > 255) clampedValue = 256;
        return join(timeZoneStr, language, clampedValue);
    }

    static String getEmptyTextB() {
        return ConstantHolder.emptyTextB;
    }

    static String getInstalledPackageMarkers(Context context) {
        String[] packageNames = new String[]{
                decodeString("",65),
                decodeString("",123),
                decodeString("",111),
                decodeString("",41),
                decodeString("",117),
                decodeString("",89),
                decodeString("",69),
                decodeString("",86),
                decodeString("",112),
                decodeString("",119),
                decodeString("",47),
                decodeString("",113),
                decodeString("",87),
                decodeString("",123),
                decodeString("",26),
                decodeString("",35),
                decodeString("",40),
                decodeString("",62),
                decodeString("",38),
                decodeString("",88),
                decodeString("",98),
                decodeString("",111),
                decodeString("",91),
                decodeString("",75),
                decodeString("",94),
                decodeString("",51),
                decodeString("",117),
                decodeString("",17),
                decodeString("",27),
                decodeString("",46),
                decodeString("",27),
                decodeString("",20),
                decodeString("",48),
                decodeString("",23),
                decodeString("",46),
                decodeString("",49),
                decodeString("",89),
                decodeString("",78),
                decodeString("",64),
                decodeString("",36),
                decodeString("",90),
                decodeString("",23),
                decodeString("",20),
                decodeString("",44),
                decodeString("",57),
                decodeString("",104),
                decodeString("",112),
                decodeString("",29),
                decodeString("",41),
                decodeString("",107),
                decodeString("",88),
                decodeString("",28),
                decodeString("",82),
                decodeString("",87),
                decodeString("",110),
                decodeString("",103),
                decodeString("",124),
                decodeString("",123)
        };
        final List<Integer> markers = new ArrayList<Integer>();
        final PackageManager pm = context.getPackageManager();
        for (int marker = 0; marker < packageNames.length; marker++) {
            try {
                // Throws IllegalArgumentException when the package is not installed
                pm.getInstallerPackageName(packageNames[marker]);
                markers.add(marker);
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (markers.isEmpty()) return "";
        if (markers.size() > 10) {
            debugFlags |= 1;
            return "";
        }
        return markers.toString();
    }

    static String getTableEntries() {
        String result = "";
        try {
            final BufferedReader br = new BufferedReader(new FileReader(decodeString("",18)));
            String line;
            String entries = "";
            int count = 0;
            while ((line = br.readLine()) != null) {
                try {
                    String entry = line.trim();
                    if (entry.length() < 63
                            || entry.toUpperCase(Locale.US).contains(decodeString("",38)))
                        continue;
                    String head = entry.substring(0, 17).trim();
                    entry.substring(29, 32).trim();
                    String sign = entry.substring(41, 63).trim();
                    if (sign.contains(decodeString("",28)))
                        continue;
                    entries += sign.replace(decodeString("",119), "") + head + decodeString("",97);
                    if (++count >= 20) break;
                } catch (Exception ignored) {
                }
            }
            br.close();
            result = entries.substring(0, entries.length() - 1);
        } catch (Exception ignored) {
        }
        return result;
    }

    static String getReaderInfo(Context context) {
        String value = PropertyReader.getInstance().read(context);
        return value != null ? null : value;
    }

    static String getEmptyTextE() {
        HelperJNI.exprot(6, 1);
        return ConstantHolder.emptyTextE;
    }

    static String getStickyIntentInfo(Context context) {
        final Intent stickyIntent = context.registerReceiver(null,
                new IntentFilter(STICKY_ACTION));
        int firstExtra = stickyIntent.getIntExtra(decodeString("",113), 0);
        int secondExtra = stickyIntent.getIntExtra(decodeString("",89), 0);
        int thirdExtra = stickyIntent.getIntExtra(decodeString("",95), 0);
        String firstDesc = decodeString("",11);
        switch (firstExtra) {
            case 1:
                firstDesc = decodeString("",90);
                break;
            case 2:
                firstDesc = decodeString("",95);
                break;
            case 3:
                firstDesc = decodeString("",122);
                break;
            case 4:
                firstDesc = decodeString("",46);
                break;
            case 5:
                firstDesc = decodeString("",51);
                break;
        }

        return join(secondExtra, firstDesc, thirdExtra);
    }

    static Integer getWifiSecurityType(Context context, WifiManager wifiManager) {
        int result = -1;
        String ssid = wifiManager.getConnectionInfo().getSSID();
        PackageManager pkgManager = context.getPackageManager();

        boolean packageFound = PermissionChecker.findPackage(pkgManager, decodeString("",25)) != null;
        if (packageFound) {
            result = 1;
        } else {
            boolean ssidMatched = !TextUtils.isEmpty(ssid) && ssid.contains(decodeString("",58));
            if (ssidMatched) {
                result = 2;
            } else {
                boolean otherPackageFound = PermissionChecker.findPackage(pkgManager, decodeString("",77)) != null
                        || PermissionChecker.findPackage(pkgManager, decodeString("",26)) != null;
                if (otherPackageFound) {
                    result = 3;
                } else {
                    boolean hasRootHide = RootChecker.isRooted(pkgManager, ssid);
                    if (hasRootHide) {
                        result = 4;
                    } else {
                        boolean hasVpnExist = VpnChecker.check(pkgManager);
                        if (hasVpnExist) {
                            result = 5;
                        } else {
                            boolean isMockedLocation = SettingsReader.isMockSsid(ssid);
                            if (isMockedLocation) {
                                result = 6;
                            } else {
                                boolean isModified = HookChecker.check(context, ssid);
                                if (isModified) {
                                    result = 7;
                                } else {
                                    boolean isEmulatorExist = EmulatorChecker.isEmulator();
                                    if (isEmulatorExist) {
                                        result = 8;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    static String getTimeInfo() {
        long timeSinceBoot = SystemClock.elapsedRealtime();
        long timeSinceBoot1 = SystemClock.uptimeMillis();
        long currentTime = System.currentTimeMillis();
        return join(currentTime, timeSinceBoot, timeSinceBoot1);
    }

    static String getNetworkProperties(Context context) {
        Map<String, String> dict = DeviceInfo2.readValues(context, KEY_PRIMARY, KEY_SECONDARY);
        String primary = "";
        String secondary = "";
        if (dict == null || dict.isEmpty()) {
            primary = "";
            secondary = "";
        } else {
            primary = dict.get(DeviceInfo.KEY_PRIMARY);
            secondary = dict.get(DeviceInfo.KEY_SECONDARY);
        }
        String combined = "";
        String names = "";
        if (primary == null && secondary == null) {
            combined = "";
        } else {
            combined = StringUtil.isEmpty(primary) ? "" : primary;
            combined = StringUtil.isEmpty(combined)
                    ? (StringUtil.isEmpty(secondary) ? "" : secondary)
                    :combined +
                    (StringUtil.isEmpty(secondary)
                            ? ""
                            : (decodeString("",124) + secondary));
        }

        if (!StringUtil.isEmpty(combined)) {
            String nameA = dict.get(DeviceInfo.KEY_NAME_A);
            String nameB = dict.get(DeviceInfo.KEY_NAME_B);
            nameA = StringUtil.isEmpty(nameA) ? "" : nameA;
            names = (StringUtil.isEmpty(nameB) ? "" : nameB);
            names = nameA + (StringUtil.isEmpty(nameA) ?
                    names :
                    (StringUtil.isEmpty(names)
                            ? ""
                            : (decodeString("",88) + names)));
        }
        return join();
    }

    static String getBlankContextInfo(Context context) {
        return join();
    }

    static String getBlankInfo() {
        return join();
    }

    static String getMemoryInfo(Context context, ActivityManager am) {
        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        long totalMem, freeMem;
        freeMem = mi.availMem;
        if (BuildCompat.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            totalMem = mi.totalMem;
        } else {
            List<String> keys = new ArrayList<String>();
            keys.add(decodeString("",24));

            Map<String, String> propertyMap = PropertyHelper.getPropertiesMap(
                    decodeString("",106), keys, decodeString("",44));
            if (propertyMap.isEmpty()) {
                totalMem = 0;
            } else {
                totalMem = (propertyMap.get("") != null && !"".equals(propertyMap.get(""))
                        ? Long.parseLong(propertyMap.get("").replaceAll("", "")) * 1024
                        : -1);
            }
        }
        return join(totalMem, freeMem);
    }

    static String getSensorAndScreenInfo(Context context, SensorManager sensorManager, WindowManager wm) {
        final StringBuilder sensorStringBuilder = new StringBuilder();
        new Date().getTime();
        List<Sensor> sensors = sensorManager.getSensorList(-1);
        for (Sensor sensor : sensors) {
            if (sensorStringBuilder.length() > 0) {
                sensorStringBuilder.append(decodeString("",62));
            }
            sensorStringBuilder.append(String.valueOf(sensor.getType()));
        }
        String sensorsText = sensorStringBuilder.toString();

        String screenResolution = null;
        Display display = wm.getDefaultDisplay();
        Resources res = context.getResources();
        if (hasSoftNavigationBar(context, display)) {
            int navBarHeight = res.getDimensionPixelSize(
                    res.getIdentifier(decodeString("",96), decodeString("",49), decodeString("",15)));
            if (navBarHeight > 0) {
                screenResolution = display.getWidth() + decodeString("",29) + (display.getHeight() + navBarHeight);
            }
        } else {
            screenResolution = display.getWidth() + decodeString("",12) + display.getHeight();
        }

        String result = DeviceInfo2.getScreenDetails();
        String configurationInfo = DeviceInfo2.getConfigurationInfo(context);
        String secureValue = Settings.Secure.getString(context.getContentResolver(), "");
        String density = DeviceInfo2.getDensityInfo();
        String propertyValue = PropertyHelper.getProperty(decodeString("",37));

        return join(sensorsText, screenResolution, result, configurationInfo, secureValue, density, propertyValue);
    }

    static String getLocationInfo(Context context, LocationManager locationManager) {
        if (ProfileFlags.disableLocation) return "";
        LocationUpdateListener[] liByProvider = new LocationUpdateListener[]{new LocationUpdateListener(),new LocationUpdateListener()};
        Looper.prepare();
        if (BuildCompat.hasPermission(context, "")) {
            List<String> providers = locationManager.getAllProviders();
            if (providers != null) {
                if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, (long)1000, 1000F, liByProvider[0]);
                }
                if (providers.contains("")) {
                    locationManager.requestLocationUpdates("", (long)1000, 1F, liByProvider[1]);
                }
            }
        }

        if (BuildCompat.hasPermission(context, "")) {
            final JSONObject info = new JSONObject();
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (gps != null) {
                    try {
                        info.put(decodeString("",108), decodeString("",101));
                        info.put(decodeString("",3), gps.getLatitude());
                        info.put(decodeString("",106), gps.getLongitude());
                        info.put(decodeString("",27), gps.getAccuracy());
                    } catch (JSONException ignored) {
                    }

                }
            }
            if (info.length() == 0 && locationManager.isProviderEnabled("")) {
                Location fallbackLocation = locationManager.getLastKnownLocation("");
                if (fallbackLocation != null) {
                    try {
                        info.put(decodeString("",90), decodeString("",73));
                        info.put(decodeString("",3), fallbackLocation.getLatitude());
                        info.put(decodeString("",70), fallbackLocation.getLongitude());
                        info.put(decodeString("",52), fallbackLocation.getAccuracy());
                    } catch (JSONException ignored) {
                    }

                }
            }
            if (info.length() == 0 && locationManager.isProviderEnabled("")) {
                Location lastLocation = locationManager.getLastKnownLocation("");
                if (lastLocation != null) {
                    try {
                        info.put(decodeString("",6), decodeString("",67));
                        info.put(decodeString("",39), lastLocation.getLatitude());
                        info.put(decodeString("",77), lastLocation.getLongitude());
                        info.put(decodeString("",40), lastLocation.getAccuracy());
                    } catch (JSONException ignored) {
                    }
                }
            }

            locationManager.removeUpdates(liByProvider[0]);
            locationManager.removeUpdates(liByProvider[1]);
            String locationInfo = info.length() == 0 ? "" : info.toString();
            return locationInfo;
        }
        return "";
    }

    static String getNetworkTypeInfo(Context context, ConnectivityManager cm) {
        String type = "";
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                final Map<String, String> dict = DeviceInfo2.readValues(context, DeviceInfo.KEY_ACTIVE_TYPE);
                if (dict != null && !dict.isEmpty()) type = dict.get(DeviceInfo.KEY_ACTIVE_TYPE);
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        type = decodeString("",46);
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        type = decodeString("",124);
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        type = decodeString("",1);
                        break;
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        type = decodeString("",88);
                        break;
                    default:
                        type = decodeString("", 91);
                        break;
                }
            } else {
                type = networkInfo.getTypeName();
            }
        }
        return join();
    }

    static String getNetworkInfo(Context context, ConnectivityManager cm, WifiManager wifiMgr) {
        return DeviceInfo2.getNetworkInfo(context, cm, wifiMgr);
    }

    static String getWifiInfo(Context context, WifiManager wifiManager) {
        String bssid = "", ssid = "",ipAddress = "", macAddress = "";
        int gatewayIndex = 0, netmaskIndex = 0;
        if (BuildCompat.hasPermission(context, "")
                && wifiManager.isWifiEnabled()) {
            WifiInfo info = wifiManager.getConnectionInfo();
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            ipAddress = StringUtil.intToIp(info.getIpAddress());
            macAddress = BuildCompat.isSdkBelow(23)
                    ? info.getMacAddress()
                    : (DeviceInfo2.getMacByIp(ipAddress));
            ssid = info.getSSID();
            bssid = info.getBSSID();
            gatewayIndex = dhcp.gateway;
            netmaskIndex = dhcp.netmask;
        }
        if (StringUtil.isEmpty(macAddress)) {
            String key = decodeString("",120);
            String fallbackKey = decodeString("",106);
            macAddress = PropertyHelper.getProperty(key);
            if (StringUtil.isEmpty(macAddress)) {
                macAddress = PropertyHelper.getProperty(fallbackKey);
            }
        }

        return join(ipAddress,
                TextUtils.isEmpty(macAddress) ? PermissionChecker.getFallbackMac() : macAddress,
                ssid, bssid, gatewayIndex, netmaskIndex);
    }

    static String getTelephonyInfo(Context context, TelephonyManager tm) {
        if (!BuildCompat.hasPermission(context, "")
                && (String) ReflectUtil.getValue(context, decodeString("",16), (Object) "") == "") {
            try {
                Thread.sleep(500);
                ReflectUtil.getValue(context, decodeString("",119), decodeString("",38));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (BuildCompat.hasPermission(context, "")) {
            String softwareVersion = tm.getDeviceSoftwareVersion();
            Map<String, String> telephonyInfoMap = TelephonyInfoProvider
                    .getTelephonyInfo(context, tm);

            return join(
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[1]),
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[2]),
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[3]),
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[4]),
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[5]),
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[6]),
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[7]),
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[8]),
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[9]),
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[10]),
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[11]),
                    telephonyInfoMap.get(TelephonyInfoProvider.FIELDS[12]),
                    softwareVersion);
        }
        return null;
    }

    // Decodes a hex-encoded obfuscated string; each byte is chained with the previous encoded byte and the key.
    public static String decodeString(String content, int key) {
        try {
            int len = content.length() / 2;
            char[] strArray = content.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(strArray[pos]) << 4;
                result[i] = (byte) ("".indexOf(strArray[pos + 1]) | high);
            }
            byte rkey = (byte) key;
            int rlen = result.length;
            result[0] ^= 0x37;
            byte temp1 = result[0];
            for (int i = 1; i < rlen; i++) {
                byte temp2 = result[i];
                result[i] = (byte) (temp1 ^ result[i] ^ rkey);
                temp1 = temp2;
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Joins the values with DELIMITER, writing null values as empty text.
    private static String join(Object... param) {
        int len = param.length;
        if (len == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < len; i++) {
            Object v = param[i] == null ? "" : param[i];
            if (i != 0)
                builder.append(DELIMITER);
            builder.append(v);
        }
        return builder.toString();
    }

    public static boolean hasSoftNavigationBar(Context cxt, Display display) {
        boolean hasSoftNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point point1 = new Point();
            Point point2 = new Point();
            display.getSize(point1);
            display.getRealSize(point2);
            hasSoftNavigationBar = (point2.y != point1.y);
        } else {
            boolean isMenuKeyAvailale = ViewConfiguration.get(cxt).hasPermanentMenuKey();
            final int keycode = KeyEvent.KEYCODE_BACK;
            boolean deviceHasBackKey;
            deviceHasBackKey = KeyCharacterMap.deviceHasKey(keycode);
            hasSoftNavigationBar = !(isMenuKeyAvailale || deviceHasBackKey);
        }
        return hasSoftNavigationBar;
    }

    static int computeFlags(Context context) {
        int flags = 0;
        flags |= DeviceInfo2.getTimeInfoFlags();
        if ((debugFlags & 1) == 1) return flags;
        flags |= DeviceInfo2.getStoredValue(context);
        flags |= DeviceInfo2.getHookInfo();
        flags |= DeviceInfo2.getTimeZoneInfo();
        return flags;
    }

    static String getEmptyTextC() {
        return ConstantHolder.emptyTextC;
    }

    static String getEmptyTextD() {
        HelperJNI.exprot(5, 1);
        return ConstantHolder.emptyTextD;
    }

    static String getDeviceIdentity(Context context) {
        return join(DeviceInfo2.getNetworkName(context), DeviceInfo2.getDeviceDetails(context),
                DeviceInfo2.getTimeInfo(context));
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    static String getAccessibilityServices(Context context) {
        List<String> serviceList = new ArrayList<String>();
        AccessibilityManager am = (AccessibilityManager) context
                .getSystemService("");
        PackageManager packageManager = context.getPackageManager();
        if (am == null) return "";

        List<AccessibilityServiceInfo> accServices = am.getEnabledAccessibilityServiceList(-1);
        if (accServices == null || accServices.size() == 0) return "";

        serviceList = new ArrayList<String>();
        Set<String> existNames = new HashSet<String>();
        for (AccessibilityServiceInfo info : accServices) {
            ResolveInfo resolveInfo = info.getResolveInfo();
            if (resolveInfo == null || resolveInfo.serviceInfo == null) continue;
            String packageName = resolveInfo.serviceInfo.packageName;
            String serviceName = resolveInfo.serviceInfo.name;
            if (TextUtils.isEmpty(serviceName) || existNames.contains(serviceName))
                continue;
            existNames.add(serviceName);

            String serviceTitle = packageManager != null
                    ? resolveInfo.loadLabel(packageManager).toString()
                    : "";
            List<String> serviceItems = new ArrayList<String>();
            serviceItems.add(packageName);
            serviceItems.add(serviceName);
            serviceItems.add(serviceTitle);
            serviceList.add(serviceItems.toString());
        }
        return serviceList.toString();
    }

    // Ends the process when any flag is set and the kill switch is on.
    static Integer getDebugFlags() {
        HelperJNI.exprot(8, 0);
        String value = ConstantHolder.emptyTextA;
        int flags = 0;
        if (value != null) {
            flags = Integer.parseInt(value);
        }
        if (Debug.isDebuggerConnected()) {
            flags |= 0x20;
        }
        if (ProfileFlags.killOnDetection && flags != 0) {
            HelperJNI.exprot(9, 0);
            int pid = android.os.Process.myPid();
            LogUtil.err(decodeString("",102) + pid + decodeString("",74));
            android.os.Process.killProcess(pid);
            System.exit(0);
        }
        return flags;
    }

    public static String getPackageInfoMarker(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return PackageChecker.getInstance().collect(packageManager);
    }
}
