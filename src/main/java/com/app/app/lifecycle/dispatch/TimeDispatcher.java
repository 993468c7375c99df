/*
 * Keeps a set of TimeListeners and passes the tracker's stay and stop notifications to them. It
 * times each stretch between dispatchStayEvent and notifyStopped into the static totalTime. A
 * listener added while the app is in the foreground gets a callback that removes it from the set,
 * and is given the tracker's total time so far.
 */
package com.app.app.lifecycle.dispatch;

import com.app.app.MyApplication;
import com.app.app.lifecycle.StayEvent;
import com.app.timer.StopWatch;
import com.app.util.AppUtils;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class TimeDispatcher {
    private HashSet<TimeListener> listeners = new HashSet<>();
    private StopWatch timer = new StopWatch();

    public static long totalTime;

    public void addListener(final TimeListener listener) {
        listeners.add(listener);
        // 当前activity已经是前台了，分发已停留时长给listener
        if (AppUtils.isAppInForeground(MyApplication.getInstance())) {
            listener.setRemoveCallback(new TimeListener.RemoveCallback() {
                @Override
                public void remove() {
                    listeners.remove(listener);
                }
            });
            listener.setInitialTime(MyApplication.getInstance().getTracker().getTotalTime());
        }
    }

    /** 停留事件 */
    public void dispatchStayEvent(StayEvent event) {
        timer.start();// 计时开始
        // Iterates over a copy, so a listener can remove itself through its RemoveCallback during
        // the loop without a ConcurrentModificationException.
        for (TimeListener listener : (HashSet<TimeListener>) listeners.clone()) {
            listener.onStayEvent(event);
        }
    }

    /** 停止事件 */
    public void notifyStopped() {
        totalTime += timer.elapsed(TimeUnit.MILLISECONDS);
        timer.reset();// 计时重置
        for (TimeListener listener : (HashSet<TimeListener>) listeners.clone()) {
            listener.onStopped();
        }
    }
}
