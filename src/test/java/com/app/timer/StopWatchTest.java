/*
 * Times a StopWatch across two start calls to show that a second start does not restart it.
 */
package com.app.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

public class StopWatchTest {

    @Test
    public void elapsedRunsFromTheFirstStartUntilReset() throws Exception {
        StopWatch watch = new StopWatch();
        // elapsed is 0 before any start. Two 150 ms sleeps give at least 300 ms, so the second
        // start kept the first start time. In seconds the same span truncates to 0, and reset
        // brings it back to 0.
        assertEquals(0, watch.elapsed(TimeUnit.MILLISECONDS));
        watch.start();
        Thread.sleep(150);
        watch.start();
        Thread.sleep(150);
        long millis = watch.elapsed(TimeUnit.MILLISECONDS);
        assertTrue(millis >= 300 && millis < 2000);
        assertEquals(0, watch.elapsed(TimeUnit.SECONDS));

        watch.reset();
        assertEquals(0, watch.elapsed(TimeUnit.MILLISECONDS));
    }
}
