/*
 * Base for the Robolectric tests. Before each test it resets state that outlives a test: Glide,
 * its disk cache wrapper, the ad config flag and the favourite table. A test can start the HTTP
 * server with a config of its choice, and helpers drive the main looper and read the app's toast.
 */
package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.app.db.AppDatabase;
import com.app.server.ConfigImageServer;
import com.app.util.helper.AdConfigHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.demo.mjb.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app under Robolectric with the config and image server stand-in as the HTTP proxy
 * (surefire points http.proxyHost/http.proxyPort at it), and clears the state that the app's
 * singletons keep from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Splash and reward ads from source 2 with ids s1 and r1 and a splash background interval of
     * 30, which LaunchTest expects back as 30000.
     */
    protected static final String CONFIG = "{\"splashAd\":{\"source\":2,\"appId\":\"a1\",\"adId\":\"s1\",\"backgroundShowInterval\":30},"
            + "\"rewardVideoAd\":{\"source\":2,\"appId\":\"a1\",\"adId\":\"r1\"},"
            + "\"wallPaperConfig\":{\"path\":\"\",\"rule\":\"\"}}";

    protected HttpServer server;

    @Before
    public void resetSingletons() throws Exception {
        // tearDown is reached by reflection to drop the Glide singleton, so the next test builds a
        // new one.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // The wrapper is static, so clearing it makes the disk cache open anew for each test.
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
        Field init = AdConfigHelper.class.getDeclaredField("adConfigInit");
        init.setAccessible(true);
        init.set(null, false);
        // With no where clause, every favourite row goes.
        AppDatabase.getDatabase().delete("favorite", null, null);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    protected void startServer(String config) throws Exception {
        // The port comes from the http.proxyPort property, so app requests sent through the proxy
        // land on this server.
        server = ConfigImageServer.start(Integer.getInteger("http.proxyPort"), config);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round idles the main looper, then sleeps 20 ms so other threads can progress
            // against the wall-clock deadline.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets time pass on both the real clock and the main looper's clock. */
    protected static void pass(long millis) throws InterruptedException {
        Thread.sleep(millis);
        // Sleeping covers the real clock; idleFor runs looper messages that fall due within the
        // same span.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads tv_toast from the app's own toast layout; null when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
