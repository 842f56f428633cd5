package com.qualeza.dunkshoe.bean;

/**
 * Pairs an activity name fixed at construction with a position that callers may change at any
 * time.
 */
public class ActivityTarget {

    public final String activityName;

    public ActivityTarget(String activityName) {
        this.activityName = activityName;
    }

    public int position;

    public String getToActivity() {
        return activityName;
    }
}
