/*
 * Checks when SplashActivity moves on to MainActivity: never before 3 s, and after that not while
 * a permission request or the config request is still open. Each test stores or grants what it
 * needs, builds the splash, lets simulated time pass, and then drains the started intents through
 * mainStarted. Two tests accept the config request on a ServerSocket bound to the http.proxyPort
 * port and hold it open to see the splash wait. They then end it either by failure or by a late
 * reply.
 */
package com.app.business.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.app.AppTestCase;
import com.app.business.main.MainActivity;
import com.app.util.helper.AdSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

/** SplashActivity.tryNext: it waits 3 s, then for a pending permission request and a pending config request. */
public class SplashWaitTest extends AppTestCase {
    /**
     * The two runtime permissions the tests grant; granting both before the splash is built leaves
     * no permission request open.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Stores splash source 1 with both ids, the combination that AdConfigHelperTest treats as a
     * valid splash config.
     */
    private static void storeSplashConfig() {
        AdSettings.setSplashAdSource(1);
        AdSettings.setSplashAppId("a1");
        AdSettings.setSplashAdId("s1");
    }

    /** Takes the activities that the splash started; true when MainActivity is among them. */
    private static boolean mainStarted(SplashActivity splash) {
        // Each getNextStartedActivity call removes the intent it returns, so this drains the
        // queue. After a false result the queue is empty, and a later call sees only newer starts.
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void shownAdStillWaitsThreeSeconds() throws Exception {
        storeSplashConfig();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2.5 s MainActivity must not have started; by 3.1 s it must have, even with an ad
        // config stored.
        pass(2500);
        assertFalse(mainStarted(splash));
        pass(600);
        assertTrue(mainStarted(splash));
    }

    @Test
    public void pendingPermissionRequestHoldsTheSplash() throws Exception {
        storeSplashConfig();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without granted permissions the request stays open, so the splash still holds after 3.1
        // s. The result callback with both grants releases it.
        pass(3100);
        assertFalse(mainStarted(splash));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> mainStarted(splash));
    }

    @Test
    public void pendingConfigRequestHoldsTheSplashUntilItFails() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        try (ServerSocket silent = new ServerSocket(Integer.getInteger("http.proxyPort"))) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // accept returns once the splash's config request connects. Leaving it unanswered
            // keeps it open past 3 s.
            Socket request = silent.accept();
            pass(3100);
            assertFalse(mainStarted(splash));
            // Closing both the request and the listener makes the request fail. The splash then
            // opens main, and the splash source stays unstored, so it reads back as the -1
            // default.
            request.close();
            silent.close();
            waitFor(() -> mainStarted(splash));
            assertEquals(-1, AdSettings.getSplashAdSource(-1));
        }
    }

    @Test
    public void lateConfigWithoutSplashAdStillOpensMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        try (ServerSocket slow = new ServerSocket(Integer.getInteger("http.proxyPort"))) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Socket request = slow.accept();
            BufferedReader headers = new BufferedReader(new InputStreamReader(request.getInputStream()));
            // Reads the request headers up to the blank line so that the reply is written only
            // after the whole request has arrived.
            while (!headers.readLine().isEmpty()) {
            }
            pass(3100);
            assertFalse(mainStarted(splash));
            // A late 200 reply carrying only a reward ad config. Main still opens, and the reward
            // ad id r1 is stored.
            request.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n{\"rewardVideoAd\":{\"source\":2,\"adId\":\"r1\"}}".getBytes());
            request.close();
            waitFor(() -> mainStarted(splash));
            assertEquals("r1", AdSettings.getRewardAdId(null));
        }
    }
}
