/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library), which is not
 * served for the support library: a small working replacement that keeps the short member names
 * the app calls. It wraps one scrolling view; a pull down while that view is at its top calls the
 * listener's a, a pull up while it is at its end calls b, and j() ends the refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The library draws a loading header or footer that follows the finger while refreshing; this stub
 * moves nothing and shows no indicator, and a pull only calls the listener.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** The refresh listener: a when pulled down, b when pulled up. */
    public interface f<V extends View> {
        void a(PullToRefreshBase<V> refreshView);

        void b(PullToRefreshBase<V> refreshView);
    }

    /** The pull directions allowed. */
    public enum b_2 {
        BOTH
    }

    private final T refreshableView;
    private final int touchSlop;
    private f<T> listener;
    /**
     * Null until setMode, and while null no gesture is tracked; the library defaults to pulling
     * from the start instead.
     */
    private b_2 mode;
    private boolean refreshing;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pull;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(f<T> listener) {
        this.listener = listener;
    }

    public void setMode(b_2 mode) {
        this.mode = mode;
    }

    /** The refresh is complete: pulls are taken again. */
    public void j() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return mode != null;
    }

    /** Follows one gesture; true while it is a pull. */
    private boolean track(MotionEvent event) {
        if (mode == null || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
                    pull = 1;
                } else if (dy < -touchSlop && !refreshableView.canScrollVertically(1)) {
                    pull = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull != 0 && listener != null) {
                    refreshing = true;
                    if (pull > 0) {
                        listener.a(this);
                    } else {
                        listener.b(this);
                    }
                }
                pull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
        }
        return pull != 0;
    }
}
