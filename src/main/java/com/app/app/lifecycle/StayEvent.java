/*
 * Holds one return-to-foreground event as three final values fixed by the constructor, so a
 * handler reads a duration and an activity that cannot change under it.
 */
package com.app.app.lifecycle;

import android.app.Activity;

/**
 * Sent on the first resume after the app comes back from the background: the foreground time so
 * far, the time spent in the background (ms) and the activity being resumed.
 */
public class StayEvent {
    private final long totalTime;
    private final long duration;
    private final Activity activity;

    public StayEvent(long totalTime, long duration, Activity activity) {
        this.totalTime = totalTime;
        this.duration = duration;
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public long getDuration() {
        return duration;
    }
}
