/*
 * Drives SplashActivity from the launch intent through the permission request and the config fetch
 * from the test server. On grant it shows the ad container and starts MainActivity; on refusal it
 * opens the app's settings page and finishes.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.app.business.main.MainActivity;
import com.app.business.splash.SplashActivity;
import com.app.util.helper.AdConfigHelper;
import com.app.util.helper.AdSettings;
import com.demo.mjb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The launcher activity asks for permissions, fetches the config, shows the splash ad and opens MainActivity. */
public class LaunchTest extends AppTestCase {
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void launcherFetchesConfigShowsAdAndOpensMain() throws Exception {
        startServer(CONFIG);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher must be SplashActivity, so the test starts from a real launch
        // intent.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        final SplashActivity splash = controller.get();
        // By the end of setup the activity has asked for permissions with code 1024, the code both
        // tests answer with.
        assertEquals(1024, shadowOf(splash).getLastRequestedPermission().requestCode);
        // A true result means back is consumed while the splash waits.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // Polls until the fetched splash config counts as valid.
        waitFor(() -> AdConfigHelper.isSplashAdValid(AdConfigHelper.loadSplashConfig()));
        // The 30 of backgroundShowInterval is stored as 30000.
        assertEquals(30000, AdSettings.getSplashBackgroundInterval(0));
        assertEquals("r1", AdSettings.getRewardAdId(null));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Both permissions are granted before the result is reported, so the activity moves on to
        // the splash ad.
        splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // 3000 equals SplashAdConfig.fetchDelay, after which the ad container is visible and
        // MainActivity has been started.
        pass(3000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.vgAdContainer).getVisibility());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionOpensAppSettingsAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One denied permission is enough for the refused path.
        splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:com.demo.mjb", next.getDataString());
        assertTrue(splash.isFinishing());
    }
}
