/*
 * Reduces TimeListener to one abstract method. It keeps the dispatcher's remove callback, stores
 * the starting time for subclasses, ignores stops and removes itself once handleStayEvent reports
 * true.
 */
package com.app.app.lifecycle.dispatch;

import com.app.app.lifecycle.StayEvent;

/**
 * A listener that handles stay events only; once handleStayEvent returns true it removes itself.
 */
public abstract class StayEventHandler implements TimeListener {
    private RemoveCallback removeCallback;
    protected long initialTime;

    @Override
    public void setRemoveCallback(RemoveCallback callback) {
        removeCallback = callback;
    }

    @Override
    public void setInitialTime(long initialTime) {
        this.initialTime = initialTime;
    }

    @Override
    public void onStayEvent(StayEvent event) {
        // If no callback has been set yet, a true result leaves the handler registered.
        if (handleStayEvent(event) && removeCallback != null) {
            removeCallback.remove();
        }
    }

    @Override
    public void onStopped() {

    }

    /**
     * @return true when this handler is done and is to be removed
     */
    protected abstract boolean handleStayEvent(StayEvent event);
}
