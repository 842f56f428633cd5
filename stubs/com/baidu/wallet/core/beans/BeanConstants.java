package com.baidu.wallet.core.beans;

/** Stand-in for the wallet's bean constants: shared flags and error codes of the bean layer. */
public final class BeanConstants {

    /** Error code a bean reports when it cannot reach the server; screens show the no-network dialog for it. */
    public static final int ERROR_NO_NETWORK = -8;

    /** True once the wallet home page has been loaded. */
    public static boolean mHasHomePage = false;

    /** True when plugins must pass the security check before they are loaded. */
    public static boolean isPluginSecurity = false;

    private BeanConstants() {
    }
}
