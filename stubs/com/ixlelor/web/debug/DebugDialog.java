package com.ixlelor.web.debug;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** Stand-in for the pay SDK's web debug panel: keeps the last 200 log lines in memory. */
public class DebugDialog {
    private static final int MAX_LINES = 200;
    private static final DebugDialog INSTANCE = new DebugDialog();

    private final LinkedList<String> lines = new LinkedList<>();

    private DebugDialog() {
    }

    public static DebugDialog getInstance() {
        return INSTANCE;
    }

    public synchronized void addLog(String tag, String message) {
        Log.d(tag, String.valueOf(message));
        lines.addLast(tag + ": " + message);
        if (lines.size() > MAX_LINES) {
            lines.removeFirst();
        }
    }

    public synchronized List<String> getLogs() {
        return new ArrayList<>(lines);
    }
}
