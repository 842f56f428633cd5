/*
 * Static helpers that hold the application context set by init, kill the current process, and look
 * up the current process name once, then cache it. The lookup searches the running processes
 * reported by ActivityManager for the entry whose pid matches this process.
 */
package com.qualeza.dunkshoe;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import java.util.Iterator;
import java.util.List;

public class AppHelper {
    private static volatile String processName = null;
    private static final Object processNameLock = new Object();
    private static Context appContext;

    /**
     * Keeps the application context rather than the one passed in, so the static field does not
     * pin an Activity.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * get application context
     */
    public static Context getAppContext() {
        // Throws until init has been called at least once.
        if (appContext == null) {
            throw new IllegalAccessError("application context is null !");
        }
        return appContext;
    }

    public static void exitApp() {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * get current process name
     */
    public static String processName(Context context) {
        // Double-checked locking: the volatile field lets the fast path skip the lock once a name
        // is stored. A null lookup result is not cached, so the next call searches again.
        if (processName == null) {
            synchronized (processNameLock) {
                if (processName == null) {
                    processName = findProcessName(context);
                }
            }
        }
        return processName;
    }

    /**
     * Returns null when the process list is null or empty, or when no entry's pid matches this
     * process.
     */
    private static String findProcessName(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator iterator = null;
        List processes = mActivityManager.getRunningAppProcesses();
        if (processes != null && processes.size() > 0) {
            iterator = processes.iterator();
        }
        if (iterator != null) {
            while (iterator.hasNext()) {
                RunningAppProcessInfo info = (RunningAppProcessInfo) iterator.next();
                if (info != null && info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
