package com.xiaomi.market.sdk;

import android.content.Context;

/** Stand-in for the update SDK's AppGlobal: the running application's context. */
class AppGlobal {
    static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
