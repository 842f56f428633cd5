package com.ixlelor.net.impl;

import androidx.annotation.NonNull;

/** Stand-in for the pay SDK's login-state source that requests would read their session from. */
public interface UserInfoProvider {
    void setSession(String session);

    void setToken(String token);

    void setUid(String uid);

    void setAuthStatus(int authStatus);

    String getSession();

    String getToken();

    String getUid();

    /**
     * The object callers synchronize on while changing the login state.
     */
    @NonNull
    Object getLock();
}
