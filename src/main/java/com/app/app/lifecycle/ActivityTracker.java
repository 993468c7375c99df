/*
 * Counts live and started activities from the platform lifecycle callbacks to tell when the whole
 * app goes to the background and when it comes back. The first start after none were started
 * begins a stopwatch. The stop that brings the started count to zero adds the stopwatch time to
 * totalTime, records stopTime and notifies the dispatcher. The next resume sends a StayEvent with
 * totalTime and the time spent away, so listeners can react to long absences. Created and
 * destroyed activities are also pushed to and removed from ActivityStack.
 */
package com.app.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.app.app.ActivityStack;
import com.app.app.lifecycle.dispatch.TimeDispatcher;
import com.app.timer.StopWatch;
import com.app.util.DebugLog;

import java.util.concurrent.TimeUnit;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private final TimeDispatcher dispatcher;

    public ActivityTracker(TimeDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    private int activityCount;// 存在的activity数量
    private int foregroundCount;// 前台显示的activity数量
    private boolean startInForeground;// 从后台切换到前台时，该变量值设置为ture
    private boolean resumed;// 回到桌面时是resume到stop，此时该值为false，不是true
    private long startTime;
    private long stopTime;
    private StopWatch timer = new StopWatch();
    public long totalTime = 0;
    private long launchTime = System.currentTimeMillis();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().push(activity);
        activityCount++;
        DebugLog.logLife(activity, "onCreate");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Starts are counted rather than resumes, so moving between two of the app's own
        // activities does not drop the count to zero. The next activity starts before the previous
        // one stops.
        foregroundCount++;
        startInForeground = true;
        if (foregroundCount == 1) {// 从后台切换到前台，重置startTime
            Log.d("__LifeCallback", "update startTime");
            startTime = System.currentTimeMillis();
            timer.start();
        }
        DebugLog.logLife(activity, "onStart");
        logState(activity, "onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // resumed is cleared only when every activity has stopped, so this block runs once per
        // return to the foreground. On first launch stopTime is still 0, so no event is sent.
        // Example: a stop at 100000 ms and a resume at 145000 ms give an away time of 45000 ms.
        if (!resumed) {
            resumed = true;
            if (stopTime != 0) {
                dispatcher.dispatchStayEvent(new StayEvent(totalTime, System.currentTimeMillis() - stopTime, activity));
            }
            stopTime = 0;
        }
        DebugLog.logLife(activity, "onResume");
        logState(activity, "onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DebugLog.logLife(activity, "onPause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundCount--;
        if (foregroundCount == 0) {
            startInForeground = false;
            resumed = false;
            long currentTimeForeground;
            if (startTime == 0) {
                currentTimeForeground = 0;
            } else {
                currentTimeForeground = (System.currentTimeMillis() - startTime) / 1000;
            }
            if (currentTimeForeground > 0 && currentTimeForeground < 31556926L) {
                Log.d("__LifeCallback", "do event USER_STAY_LONG " + currentTimeForeground);

            }
            Log.d("__LifeCallback", "clear start time");
            startTime = 0;

            Log.d("__LifeCallback", "send event");
            stopTime = System.currentTimeMillis();
            // Moves the finished foreground session into totalTime and resets the stopwatch, so
            // the next session starts from zero and getTotalTime does not count it twice.
            totalTime += timer.elapsed(TimeUnit.MILLISECONDS);
            timer.reset();
            dispatcher.notifyStopped();
        }
        DebugLog.logLife(activity, "onStop");
        logState(activity, "onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        DebugLog.logLife(activity, "onSaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().remove(activity);
        activityCount--;
        DebugLog.logLife(activity, "onDestroy");

        logState(activity, "onActivityDestroyed");
    }

    private void logState(Activity activity, String method) {
        String className = activity.getClass().getSimpleName();
        Log.d("__LifeCallback", method + "(" + className + ") mExitActivityCount: " + activityCount
                + " mForegroundActivityCount: " + foregroundCount + " mStartInForeground " + startInForeground);
    }

    /** 获取应用累计在前台停留的时间 */
    public long getTotalTime() {
        // Adds the running session, so the value is current even while the app is in the
        // foreground. For example, 60000 stored plus 5000 running gives 65000.
        return totalTime + timer.elapsed(TimeUnit.MILLISECONDS);
    }

    public TimeDispatcher getDispatcher() {
        return dispatcher;
    }
}
