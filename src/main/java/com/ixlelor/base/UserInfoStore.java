/*
 * Singleton that holds the user's fields in memory and writes every change through one shared
 * preferences editor, so the constructor can reload them in a new process. Session and token pass
 * through com.ixlelor.jni.b on their way to and from storage. Any result over 512 characters is
 * reported, blanked, and wiped from storage together with the other of the pair. Listeners are
 * called from init and clearUserInfo only; the individual setters do not notify them.
 */
package com.ixlelor.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.net.impl.UserInfoProvider;
import com.ixlelor.report.ErrorReporter;
import com.ixlelor.tools.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Process-wide store of login state, mirrored in the ixlelor_user_info preferences. Session and
 * token are kept encoded on disk and plain in memory.
 */
public class UserInfoStore implements UserInfoProvider {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed store.
     */
    private static volatile UserInfoStore instance;
    /**
     * addListener keeps out nulls and duplicates; notification follows insertion order.
     */
    private List<UserInfoListener> listeners = new LinkedList<>();
    /**
     * Returned by getLock for callers to synchronize on; loadPrefs locks on the store itself
     * instead.
     */
    private final Object lock = new Object();

    /**
     * Upper bound on session and token length, checked on load, after reading through b.c and
     * after writing through b.b.
     */
    private static final int MAX_SESSION_LENGTH = 512;

    private static final String PREFS_NAME = "ixlelor_user_info";
    private static final String KEY_UID = "uid";
    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_ICON = "icon";
    private static final String KEY_TOKEN_ID = "token_id";
    private static final String KEY_AUTH_STATUS = "auth_status";

    private String uid;
    private String session;
    private String email;
    private String mobile;
    private String name;
    private String token;
    private String icon;
    private boolean verified;
    private boolean loggedIn;
    private int authStatus;
    /**
     * One editor created in the constructor serves every write, and each put is applied
     * immediately.
     */
    private SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    private UserInfoStore() {
        editor = FqlPaySDK.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        loadPrefs();
    }

    /**
     * Returns newValue unchanged when it is empty or at most 512 characters. A longer value is
     * reported under the given code, both stored keys are blanked, and "" is returned. For
     * example, a 600-character token also wipes the stored session. Throwing and catching at once
     * gives ErrorReporter a Throwable with a stack trace.
     */
    @Nullable
    private String sanitizeValue(String encValue, String newValue, int code) {
        if (!StringUtils.isEmpty(newValue) && newValue.length() > MAX_SESSION_LENGTH) {
            try {
                throw new IllegalStateException("session or token exception;  old value length=" + encValue.length() + " new value length = " + newValue.length());
            } catch (Throwable e) {
                ErrorReporter.getInstance().reportException(code, e, 0);
                editor.putString(KEY_SESSION_ID, "").apply();
                editor.putString(KEY_TOKEN_ID, "").apply();
                newValue = "";
            }
        }
        return newValue;
    }

    /**
     * Empty input returns "" without calling b.c. If b.c throws, the failure is reported under
     * 90001200 and "" is returned.
     */
    private String decodeValue(String encValue) {
        if (TextUtils.isEmpty(encValue)) {
            return "";
        }
        try {
            return sanitizeValue(encValue, com.ixlelor.jni.b.c(encValue), 90001202);
        } catch (Throwable e) {
            ErrorReporter.getInstance().reportMessage(90001200, "session or token decode fail;length=" + encValue.length() + ";exception=" + e, 0);
            return "";
        }
    }

    /**
     * If b.b throws, encode stays "" and that empty string is what the setter stores; the result
     * is then length-checked under code 90001201.
     */
    private String encodeValue(String encValue) {
        if (TextUtils.isEmpty(encValue)) {
            return "";
        }
        String encode = "";
        try {
            encode = com.ixlelor.jni.b.b(encValue);
        } catch (Throwable e) {
            ErrorReporter.getInstance().reportMessage(90001200, "session or token encode fail;length=" + encValue.length() + ";exception=" + e, 0);
        }
        encode = sanitizeValue(encValue, encode, 90001201);
        return encode;
    }

    /**
     * Token and session are read in their stored form and replaced by their decodeValue results;
     * uid is also passed on to ErrorReporter.
     */
    private synchronized void loadPrefs() {
        SharedPreferences preferences = FqlPaySDK.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        uid = preferences.getString(KEY_UID, "");
        email = preferences.getString(KEY_EMAIL, "");
        token = preferences.getString(KEY_TOKEN_ID, "");
        session = preferences.getString(KEY_SESSION_ID, "");
        authStatus = preferences.getInt(KEY_AUTH_STATUS, 0);
        icon = preferences.getString(KEY_ICON, "");
        name = preferences.getString(KEY_NAME, "");
        mobile = preferences.getString(KEY_MOBILE, "");
        loggedIn = preferences.getBoolean(KEY_IS_LOGIN, false);
        token = decodeValue(token);
        session = decodeValue(session);
        // A second check after decoding: an oversized session blanks both values in memory and on
        // disk.
        if(!StringUtils.isEmpty(session) && session.length() > MAX_SESSION_LENGTH) {
            editor.putString(KEY_SESSION_ID, "").apply();
            editor.putString(KEY_TOKEN_ID, "").apply();
            token = "";
            session = "";
            ErrorReporter.getInstance().reportMessage(90001200, "session 长度异常，session length = " + session.length(), 0);
        }

        ErrorReporter.getInstance().setUid(uid);
    }

    public static UserInfoStore getInstance() {
        if (instance == null) {
            synchronized (UserInfoStore.class) {
                if (instance == null) {
                    instance = new UserInfoStore();
                }
            }
        }
        return instance;
    }

    /**
     * Marks the user logged in, starts fingerprint collection with the given context, then
     * notifies listeners. Other fields should be set before this call so listeners see them.
     */
    public void init(Context context) {
        // 标记用户已登录
        getInstance().setLoggedIn(true);
        // 启动设备指纹信息采集
        com.ixlelor.device_fingerprint.FingerprintCollector.collect(context);
        // 发送通知
        notifyListeners();
    }

    public void logout() {
        getInstance().clearUserInfo();
    }

    public void notifyListeners() {
        if (listeners != null) {
            for (UserInfoListener listener : listeners) {
                if (listener != null) {
                    listener.onUserInfoChanged(this);
                }
            }
        }
    }

    public void addListener(UserInfoListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are detected with equals through contains and skipped.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(UserInfoListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void setEmail(String email) {
        this.email = email;
        editor.putString(KEY_EMAIL, email).apply();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        editor.putString(KEY_MOBILE, mobile).apply();
    }

    /**
     * Null or blank input is ignored rather than clearing the session. CR, LF and tab are
     * stripped, and an unchanged value skips the encode and write.
     */
    @Override
    public void setSession(String session) {
        if (TextUtils.isEmpty(session)) {
            return;
        }
        session = session.trim().replaceAll("(\r\n|\r|\t|\n|\n\r)", "");
        if (TextUtils.isEmpty(session)) {
            return;
        }
        if (session.equals(this.session)) {
            return;
        }
        this.session = session;
        String encryptSession = encodeValue(session);
        editor.putString(KEY_SESSION_ID, encryptSession).apply();
    }

    public void setName(String name) {
        this.name = name;
        editor.putString(KEY_NAME, name).apply();
    }

    @Override
    public void setToken(String token) {
        // Unlike setSession, null or empty input is accepted and stored as "". Only an equal,
        // non-empty value skips the write.
        if (!TextUtils.isEmpty(token) && token.equals(this.token)) {
            return;
        }
        this.token = token;
        String encryptToken = encodeValue(token);
        editor.putString(KEY_TOKEN_ID, encryptToken).apply();
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        editor.putBoolean(KEY_IS_LOGIN, loggedIn).apply();
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
        editor.putString(KEY_UID, uid).apply();
        ErrorReporter.getInstance().setUid(uid);
    }

    @Override
    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
        editor.putInt(KEY_AUTH_STATUS, this.authStatus).apply();
    }

    /**
     * Kept in memory only, so it reads false again after a process restart.
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public String getSession() {
        return session;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getToken() {
        return token;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isVerified() {
        return verified;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    /**
     * editor.clear removes every key, then email and mobile are written back from memory so they
     * survive logout. loadPrefs then reloads the rest as empty values, with authStatus 0 and
     * loggedIn false, and listeners are notified last.
     */
    public void clearUserInfo() {
        loggedIn = false;
        editor.clear().apply();
        setEmail(email);
        setMobile(mobile);
        session = "";
        token = "";
        loadPrefs();
        notifyListeners();
    }

    @NonNull
    @Override
    public Object getLock() {
        return lock;
    }

    /**
     * notifyListeners calls this with the store itself as the argument.
     */
    public interface UserInfoListener {
        void onUserInfoChanged(UserInfoStore store);
    }
}
