/*
 * One shared instance holds the stack. push adds at the top and remove drops the first occurrence
 * of the given activity wherever it sits, so activities can go in any order.
 */
package com.app.app;

import android.app.Activity;

import java.util.Stack;

/**
 * The live activities, oldest first. ActivityTracker pushes each one when it is created and removes
 * it when it is destroyed.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }
}
