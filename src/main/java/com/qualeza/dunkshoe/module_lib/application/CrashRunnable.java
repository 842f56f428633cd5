/*
 * Single shared task that hands control to Cockroach.loop(); if that call ever returns, throw null
 * raises a NullPointerException.
 */
package com.qualeza.dunkshoe.module_lib.application;

public final class CrashRunnable implements Runnable {
    public static final CrashRunnable instance = new CrashRunnable();

    private CrashRunnable() {}

    @Override
    public final void run() {
        // loop() 不会正常返回
        Cockroach.loop();
        throw null;
    }
}
