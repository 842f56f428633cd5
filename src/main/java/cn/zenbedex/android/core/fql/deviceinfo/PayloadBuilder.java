/*
 * Builds the byte payload from the annotated fields of DeviceInfo. buildPayload reads each field
 * by reflection and sorts it into a value object or an error object. It then adds derived entries
 * and context entries, and nests the errors as a string. A secondary session gets profile flags
 * and is shrunk by trimPayload to a size budget. Any other session gets a timestamp trailer. Along
 * the way it reads and clears CollectContext.pendingInfo and writes ConstantHolder.keyHeader and
 * BoxUtil.stamp.
 */
package cn.zenbedex.android.core.fql.deviceinfo;

import android.text.TextUtils;

import cn.zenbedex.android.core.fql.ConstantHolder;
import cn.zenbedex.android.core.fql.annotation.FieldName;
import cn.zenbedex.android.core.fql.data.CollectContext;
import cn.zenbedex.android.core.fql.data.CollectResult;
import cn.zenbedex.android.core.fql.data.DeviceInfo;
import cn.zenbedex.android.core.fql.data.LazyValue;
import cn.zenbedex.android.core.fql.profile.ProfileFlags;
import cn.zenbedex.android.core.fql.random.RandomText;
import cn.zenbedex.android.shell.fql.common.CollectorError;
import cn.zenbedex.android.shell.fql.common.HelperJNI;
import cn.zenbedex.android.shell.fql.utils.BoxUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadBuilder {
    private static final String[] trimKeys = {decodeString("", 57), decodeString("", 97), decodeString("", 31), decodeString("", 124), decodeString("", 123), decodeString("", 81), decodeString("", 11), decodeString("", 25)};
    private static final String[] dropKeys = {decodeString("", 38), decodeString("", 111), decodeString("", 95), decodeString("", 34), decodeString("", 90), decodeString("", 119), decodeString("", 21), decodeString("", 104), decodeString("", 76), decodeString("", 38), decodeString("", 11), decodeString("", 68), decodeString("", 124), decodeString("", 98)};
    public static final String mapKeyPrimary = decodeString("", 57);
    public static final String mapKeySecondary = decodeString("", 53);

    // Decodes a hex string XOR-chained with the given key.
    public static String decodeString(String src, int key) {
        try {
            int len = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] data = new byte[len];
            for (int index = 0; index < len; index++) {
                int temp = index * 2;
                data[index] = (byte) ((("".indexOf(chars[temp])) << 4) | ("".indexOf(chars[temp + 1])));
            }
            // This is the same chained-XOR scheme as the other decoders, but with constants 0x38
            // and 0x6a, so strings decoded here only read correctly with these values.
            byte k = (byte) ((key ^ 0x38) & 0xFF);
            int dataLen = data.length;
            byte t = data[0];
            byte t0 = (byte) (t ^ 0x6a);
            data[0] = t0;
            byte last = t0;
            for (int index = 1; index < dataLen; index++) {
                byte tt = data[index];
                data[index] = (byte) ((last ^ data[index]) ^ k);
                last = tt;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Shrinks the payload step by step until it fits the limit derived from maxSize.
    private static String trimPayload(JSONObject payload, int maxSize) throws JSONException {
        // Integer steps run before the double division. For example, maxSize 8192 gives 6144, then
        // 5120, then 3840, then 3824, and 3824 / 0.7 gives 5462. A small maxSize such as 2000
        // gives 487, which the floor then raises to 1024.
        int maxLength = (int) ((((((maxSize * 3) / 4) - 1024) * 3) / 4 - 16) / 0.7d);
        if (maxLength < 1024) {
            maxLength = 1024;
        }
        if (payload.toString().length() < maxLength) {
            return payload.toString();
        }
        // The key list is a snapshot taken before any removal, and both phases below check keys
        // against it.
        Iterator<String> keys = payload.keys();
        List<String> containKeys = new ArrayList<>();
        while (keys.hasNext()) {
            containKeys.add(keys.next());
        }
        int index = 0;
        while (true) {
            if (index >= dropKeys.length) {
                break;
            }
            // The size is checked after each drop, so dropping stops as soon as the payload fits.
            if (containKeys.contains(dropKeys[index])) {
                payload.remove(dropKeys[index]);
            }
            if (payload.toString().length() < maxLength) {
                return payload.toString();
            }
            index++;
        }
        int valueCount = 0;
        while (true) {
            // The size is checked before each trim step, so keys later in trimKeys are left alone
            // once the payload fits.
            if (valueCount >= trimKeys.length || payload.toString().length() < maxLength) {
                break;
            }
            String keys2 = trimKeys[valueCount];
            if (containKeys.contains(keys2)) {
                if (decodeString("", 85).equals(keys2)) {
                    // This key's value is stored as a JSON array string and is cut to its first
                    // three elements.
                    payload.put(keys2, truncateArray(new JSONArray(payload.getString(keys2)), 3).toString());
                } else if (decodeString("", 15).equals(keys2)) {
                    String appListStr = payload.getString(keys2);
                    if (appListStr.contains(decodeString("", 45))) {
                        // The value holds two arrays joined by a separator. Each half is completed
                        // with a decoded fragment so it parses as a JSONArray, and only the first
                        // element of each is kept.
                        String[] appLists = appListStr.trim().split(decodeString("", 100));
                        payload.put(keys2, truncateArray(new JSONArray(appLists[0] + decodeString("", 99)), 1).toString() + decodeString("", 80) + truncateArray(new JSONArray(decodeString("", 100) + appLists[1]), 1).toString());
                    } else {
                        payload.put(keys2, truncateArray(new JSONArray(payload.getString(keys2)), 1).toString());
                    }
                } else if (decodeString("", 50).equals(keys2)) {
                    trimValue(payload, keys2);
                } else {
                    // Any other trim key is blanked rather than removed.
                    JSONObject jSONObject = payload;
                    jSONObject.put(keys2, "");
                }
            }
            valueCount++;
        }
        // The result can still exceed maxLength once every step has run.
        return payload.toString();
    }

    /**
     * Copies the first min(length, subCount) elements. For example, five elements with subCount 3
     * yields elements 0 to 2.
     */
    private static JSONArray truncateArray(JSONArray array, int subCount) throws JSONException {
        JSONArray subArray = new JSONArray();
        int length = array.length();
        for (int i = 0; i < length && i < subCount; i++) {
            subArray.put(array.get(i));
        }
        return subArray;
    }

    // Keeps a prefix of the value covering at most three non-empty parts.
    private static void trimValue(JSONObject payload, String key) throws JSONException {
        // The value is split on a decoded separator, and empty parts are skipped. len is the
        // summed length of the non-empty parts so far plus the current index, which counts the
        // one-character separators before that part. For example, parts a, empty, bb, c, d give
        // len 7, which keeps "a,,bb,c".
        String keyValue = payload.getString(key);
        if (TextUtils.isEmpty(keyValue)) {
            payload.remove(key);
            return;
        }
        String[] ips = keyValue.split(decodeString("", 26));
        int count = 0;
        int index = 0;
        int len = 0;
        int partsLength = 0;
        while (true) {
            if (index >= ips.length) {
                break;
            }
            if (!"".equals(ips[index])) {
                count++;
                partsLength += ips[index].length();
                len = partsLength + index;
                if (count == 3) {
                    break;
                }
            }
            index++;
        }
        // A value with no non-empty parts is dropped instead of stored as empty.
        if (count == 0) {
            payload.remove(key);
        } else {
            payload.put(key, keyValue.substring(0, len));
        }
    }

    public static byte[] buildPayload(DeviceInfo deviceInfo, String session, int version) throws UnsupportedEncodingException, IllegalAccessException, JSONException {
        JSONObject obfusPayload = new JSONObject();
        JSONObject errorPayload = new JSONObject();
        // getDeclaredFields covers only DeviceInfo's own fields, not inherited ones. The cast
        // below requires every annotated field to hold a CollectResult.
        for (Field field : deviceInfo.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(FieldName.class)) {
                field.setAccessible(true);
                FieldName annotation = field.getAnnotation(FieldName.class);
                CollectResult dataObj = (CollectResult) field.get(deviceInfo);
                if (dataObj != null) {
                    if (!dataObj.success) {
                        // A failed result adds an error entry only when its error text is
                        // non-empty, and it never adds a value entry.
                        if (!TextHelper.isEmpty(dataObj.error)) {
                            errorPayload.put(annotation.name(), dataObj.error);
                        }
                    } else if (dataObj.value instanceof LazyValue) {
                        // A LazyValue is resolved at this point, and a null result leaves the key
                        // out.
                        String result = ((LazyValue) dataObj.value).resolve();
                        if (result != null) {
                            obfusPayload.put(annotation.name(), result);
                        }
                    } else if (dataObj.value instanceof String) {
                        obfusPayload.put(annotation.name(), dataObj.value);
                    } else if (dataObj.value instanceof Map) {
                        String resultSecondary = (String) ((Map) dataObj.value).get(mapKeySecondary);
                        String resultPrimary = (String) ((Map) dataObj.value).get(mapKeyPrimary);
                        // A map value supplies the secondary entry when the session equals
                        // mapKeySecondary, and the primary entry otherwise.
                        boolean isSecondary = session.equals(mapKeySecondary);
                        String key = annotation.name();
                        if (isSecondary) {
                            resultPrimary = resultSecondary;
                        }
                        obfusPayload.put(key, resultPrimary);
                    } else if (dataObj.value != null) {
                        obfusPayload.put(annotation.name(), dataObj.value);
                    }
                } else {
                    // A null field still produces its key, with an empty value.
                    obfusPayload.put(annotation.name(), "");
                }
            }
        }
        // optInt and optLong return 0 for a missing key. A zero time skips the derived entry.
        // Otherwise the entry is time XOR index, so time 1000 with index 3 gives 1003.
        int index = obfusPayload.optInt(decodeString("", 98));
        long time = obfusPayload.optLong(decodeString("", 27));
        if (time != 0) {
            obfusPayload.put(decodeString("", 65), time ^ ((long) index));
        }
        obfusPayload.put(decodeString("", 58), CollectContext.pendingInfo);
        // pendingInfo is cleared after it is copied, so each pending value goes into only one
        // payload.
        CollectContext.pendingInfo = "";
        errorPayload.put(decodeString("", 121), CollectorError.getErrorMsg());
        obfusPayload.put(decodeString("", 116), errorPayload.toString());
        String payloadString = obfusPayload.toString();
        int charsetKey;
        if (session.equals(mapKeySecondary)) {
            // The flags are added after payloadString was first computed, and trimPayload then
            // rebuilds the string, using version as its maxSize.
            obfusPayload.put(decodeString("", 16), ProfileFlags.value);
            payloadString = trimPayload(obfusPayload, version);
            charsetKey = 67;
        } else {
            // Before the trailer is built, a 36-character keyHeader is generated, the native call
            // is made, and the stamp is set.
            ConstantHolder.keyHeader = RandomText.generate(36);
            HelperJNI.exprot(2, 0);
            BoxUtil.stamp = System.currentTimeMillis();
            String stamp = BoxUtil.stamp + ConstantHolder.keySuffix;
            // The trailer is the stamp, a decoded separator, and the stamp's length plus one. For
            // example, stamp 1000 with suffix ab gives 1000ab followed by 7.
            payloadString += (stamp + decodeString("", 24) + (stamp.length() + 1));
            charsetKey = 29;
        }
        // The charset name is decoded with key 67 or 29, depending on the branch.
        return payloadString.getBytes(decodeString("", charsetKey));
    }
}
