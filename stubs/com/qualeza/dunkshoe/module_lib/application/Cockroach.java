package com.qualeza.dunkshoe.module_lib.application;

import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the crash catcher library (not served): loop() runs the calling thread's message
 * loop and keeps it running past what its messages throw, logging each throw; it returns only
 * when the looper quits.
 */
public final class Cockroach {

    private Cockroach() {}

    public static void loop() {
        while (true) {
            try {
                Looper.loop();
                return;
            } catch (Throwable e) {
                Log.e("Cockroach", "caught on the looper's thread", e);
            }
        }
    }
}
