/*
 * Checks the timing that ActivityTracker keeps: a background stay longer than the splash interval
 * relaunches SplashActivity on return, foreground time grows only while an activity is started,
 * and each return sends one stay event.
 */
package com.app.app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.AppTestCase;
import com.app.app.lifecycle.dispatch.TimeDispatcher;
import com.app.business.about.AboutActivity;
import com.app.business.splash.SplashActivity;
import com.app.util.helper.AdSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class LifecycleTest extends AppTestCase {

    /** A background stay longer than the stored interval brings the splash ad back. */
    @Test
    public void longBackgroundStayStartsSplash() throws Exception {
        AdSettings.setSplashAdSource(1);
        AdSettings.setSplashAppId("a1");
        AdSettings.setSplashAdId("s1");
        // 300 lies between the near-zero first stay and the 400 passed below, so only the second
        // return crosses it.
        AdSettings.setSplashBackgroundInterval(300);
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        Activity about = controller.get();

        controller.pause().stop().restart().resume();
        // An immediate stop and restart stays under the interval, so no activity starts.
        assertNull(shadowOf(about).getNextStartedActivity());

        controller.pause().stop();
        pass(400);
        controller.restart().resume();
        assertEquals(SplashActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trackerMeasuresBackgroundAndForegroundTime() throws Exception {
        final List<StayEvent> events = new ArrayList<>();
        // Collects each stay event the tracker dispatches.
        ActivityTracker tracker = new ActivityTracker(new TimeDispatcher() {
            @Override
            public void dispatchStayEvent(StayEvent event) {
                events.add(event);
            }
        });
        // get without setup gives an activity that has not been started, so the test calls the
        // tracker's callbacks by hand.
        Activity activity = Robolectric.buildActivity(AboutActivity.class).get();
        tracker.onActivityStarted(activity);
        tracker.onActivityResumed(activity);
        assertTrue(events.isEmpty());
        Thread.sleep(200);
        assertTrue(tracker.getTotalTime() >= 200);

        tracker.onActivityStopped(activity);
        long total = tracker.getTotalTime();
        assertTrue(total >= 200);
        Thread.sleep(300);
        // While stopped, the total stays frozen through the 300 ms sleep.
        assertEquals(total, tracker.getTotalTime());

        tracker.onActivityStarted(activity);
        tracker.onActivityResumed(activity);
        // The second resume sends no second event; only the first resume after a return counts.
        tracker.onActivityResumed(activity);
        assertEquals(1, events.size());
        // The duration covers the 300 ms sleep; the 2000 bound leaves room for a slow run.
        assertTrue(events.get(0).getDuration() >= 300 && events.get(0).getDuration() < 2000);
        assertEquals(activity, events.get(0).getActivity());
    }
}
