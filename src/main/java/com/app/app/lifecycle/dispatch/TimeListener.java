/*
 * Two setup calls give a listener its own removal hook and its starting foreground time; the two
 * event calls then carry returns from the background and stops.
 */
package com.app.app.lifecycle.dispatch;

import com.app.app.lifecycle.StayEvent;

/**
 * Receives the events that TimeDispatcher sends.
 */
public interface TimeListener {

    /** Handed over by TimeDispatcher; removes the listener from it. */
    interface RemoveCallback {
        void remove();
    }

    void setRemoveCallback(RemoveCallback callback);

    /** The foreground time the app had when the listener was added. */
    void setInitialTime(long initialTime);

    void onStayEvent(StayEvent event);

    void onStopped();
}
