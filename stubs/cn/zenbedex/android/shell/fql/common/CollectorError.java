package cn.zenbedex.android.shell.fql.common;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the device-profile collector's error list: the errors of the current collection by type. */
public class CollectorError {
    public enum TYPE {
        ERROR_SO_LOAD_FAIL, ERROR_DEX_LOAD, ERROR_SHORT_INTERVAL, ERROR_PROFILE_DELAY,
        ERROR_ALWAYS_DEMOTION, ERROR_PROFILE_FAILED, ERROR_JSONERROR
    }

    private static final Map<TYPE, String> errors = new LinkedHashMap<TYPE, String>();

    public static synchronized void clearError() {
        errors.clear();
    }

    public static synchronized void addError(TYPE type, Object message) {
        errors.put(type, String.valueOf(message));
    }

    public static synchronized void remove(TYPE type) {
        errors.remove(type);
    }

    // The ordinals of the errors, comma-separated.
    public static synchronized String getErrorCode() {
        StringBuilder codes = new StringBuilder();
        for (TYPE type : errors.keySet()) {
            codes.append(codes.length() == 0 ? "" : ",").append(type.ordinal());
        }
        return codes.toString();
    }

    public static synchronized String getErrorMsg() {
        JSONObject json = new JSONObject();
        for (Map.Entry<TYPE, String> error : errors.entrySet()) {
            try {
                json.put(error.getKey().name(), error.getValue());
            } catch (JSONException ignored) {
            }
        }
        return json.toString();
    }

    // What the device offers for loading the collector's core.
    public static String collect(Context context) {
        return Build.SUPPORTED_ABIS[0] + " " + context.getApplicationInfo().nativeLibraryDir;
    }

    public static JSONObject catchErr(Throwable throwable) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", throwable.getClass().getName());
            json.put("message", String.valueOf(throwable.getMessage()));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
