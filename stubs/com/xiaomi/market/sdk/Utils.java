package com.xiaomi.market.sdk;

/** Stand-in for the update SDK's Utils: only the debug flag that Log reads; this build logs nothing by default. */
class Utils {
    static final boolean IS_DEBUG = false;
}
