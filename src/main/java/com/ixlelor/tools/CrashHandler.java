/*
 * Works as an uncaught-exception handler that wraps whichever default handler existed when it was
 * constructed. On a crash it turns the stack trace into a string. If that text contains the
 * package-name string, it sends the trace to ErrorReporter and then sleeps, 500 ms on the main
 * thread or 1000 ms on any other thread, before passing the exception on. The wrapped handler is
 * called on both the normal and the failure path whenever it is not null.
 */
package com.ixlelor.tools;

import android.os.Looper;

import com.ixlelor.base.Logger;
import com.ixlelor.report.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 作为处理uncaughtException的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        // Whatever handler is the default at construction time is kept, so installing this object
        // as the default afterwards does not change what it delegates to.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(100);
            PrintStream printStream = new PrintStream(byteArrayOutputStream);

            exception.printStackTrace(printStream);
            byteArrayOutputStream.close();

            String logDetail = byteArrayOutputStream.toString();
            // Only traces that mention "com.ixlelor" are reported and delayed. Others go straight
            // to the default handler.
            if(containsPackageName("com.ixlelor", logDetail)) {
                ErrorReporter.getInstance().report(90070000, logDetail, 7, true);

                if (Looper.getMainLooper() == Looper.myLooper()) {
                    // 主线程异常，等待500毫秒
                    Logger.debug("FqlPaySDK-Core", "main thread exception !");
                    Thread.sleep(500);
                } else {
                    // 后台线程异常，等待1000毫秒
                    Logger.debug("FqlPaySDK-Core", "background thread exception !");
                    Thread.sleep(1000);
                }
            }

        } catch (Throwable e) {
            // If rendering, reporting or sleeping throws, the original exception still reaches the
            // kept handler, and the early return stops it from being called a second time below.
            if(defaultHandler != null)
                defaultHandler.uncaughtException(thread, exception);
            return;
        }

        if(defaultHandler != null)
            defaultHandler.uncaughtException(thread, exception);
    }

    /**
     * 判断字符串是否含有指定包名，包名为空时视为含有
     */
    private boolean containsPackageName(String packageName, String source) {

        // An empty package name matches every source, while an empty or null source never matches
        // a non-empty name.
        if(StringUtils.isEmpty(packageName))
            return true;

        if(StringUtils.isEmpty(source))
            return false;

        return source.contains(packageName);
    }
}
