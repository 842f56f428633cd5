package com.ixlelor.base.baseActivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the pay SDK's page stack: the open SDK activities, oldest first. */
public class ActivityStack {
    private static final List<Activity> STACK = new ArrayList<>();

    private ActivityStack() {
    }

    /**
     * An activity already on the stack is not added twice.
     */
    public static void add(Activity activity) {
        synchronized (STACK) {
            if (activity != null && !STACK.contains(activity)) {
                STACK.add(activity);
            }
        }
    }

    public static void addActivity(Activity activity) {
        add(activity);
    }

    public static void remove(Activity activity) {
        synchronized (STACK) {
            STACK.remove(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        remove(activity);
    }

    public static int getSize() {
        synchronized (STACK) {
            return STACK.size();
        }
    }

    /**
     * Finishes every page on the stack and empties it.
     */
    public static void finishAll() {
        List<Activity> copy;
        synchronized (STACK) {
            copy = new ArrayList<>(STACK);
            STACK.clear();
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void closeAll() {
        finishAll();
    }

    /**
     * Finishes every page except the given one, which stays as the only entry.
     */
    public static void clearHistory(Activity keep) {
        List<Activity> copy;
        synchronized (STACK) {
            copy = new ArrayList<>(STACK);
            STACK.clear();
            if (keep != null) {
                STACK.add(keep);
            }
        }
        for (Activity activity : copy) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
