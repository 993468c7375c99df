/*
 * Runs the launch screen: it may show a splash ad, requests missing permissions, and fetches ad
 * and wallpaper settings from a server when the cached splash config is not usable, then opens
 * MainActivity. startLoading starts whichever of these is needed and posts a 3-second timer. Every
 * event (the timer, resume, the permission result, the config reply and the ad callbacks) leads
 * into tryNext. tryNext moves on only once all pending work has reported and the screen has stayed
 * at least 3 seconds. The boolean fields are the shared state these gates read, so each must be
 * set before tryNext is called.
 */
package com.app.business.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.base.BaseActivity;
import com.app.bean.ConfigObj;
import com.app.bean.custom.SplashAdConfig;
import com.app.business.main.MainActivity;
import com.app.parser.GsonResponseParser;
import com.app.pm.ads.core.splash.SplashAd;
import com.app.pm.ads.core.splash.SplashAdListener;
import com.app.pm.ads.model.error.AdError;
import com.app.pm.ads.supplier.gdt.splash.GdtSplashAd;
import com.app.pm.ads.supplier.toutiao.splash.ToutiaoSplashAd;
import com.app.util.AppUtils;
import com.app.util.DebugLog;
import com.app.util.DensityUtils;
import com.app.util.ListUtils;
import com.app.util.PermissionUtil;
import com.app.util.StatusBarUtils;
import com.app.util.helper.AdConfigHelper;
import com.app.util.helper.AdSettings;
import com.app.util.helper.NetHelper;
import com.demo.mjb.R;
import com.pm.net.client.NetClient;
import com.pm.net.client.NetClientBuilder;
import com.pm.net.interceptor.NetInterceptor;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity implements SplashAdListener {

    private TextView skipView;
    private ViewGroup adContainer;

    private SplashAdConfig adConfig;

    /**
     * Set whenever an ad load starts; together with adDone it keeps tryNext waiting until the ad
     * reports an end.
     */
    private boolean adRequested;
    private boolean adDone;
    /**
     * Once true, tryNext skips both the minimum stay and the wait for the ad.
     */
    private boolean skipClicked;
    /**
     * Creation time in milliseconds, measured against by the 3-second minimum stay in tryNext.
     */
    private long startTime;
    private boolean usesToutiao;
    /**
     * Each pending flag is set when its request starts and has a matching result flag set when it
     * answers, so tryNext waits only for requests that were actually made.
     */
    private boolean configPending;
    private boolean configResponded;
    private boolean permissionPending;
    private boolean permissionResult;

    /**
     * Tracks foreground state: tryNext does nothing while paused, and onResume calls it again.
     */
    private boolean resumed;
    private Handler handler = new Handler();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initConfig();

        bindViews();
        startLoading();
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtils.setupStatusBar(activity);
    }

    private void initConfig() {
        adConfig = AdConfigHelper.loadSplashConfig();
        startTime = System.currentTimeMillis();
    }

    private void bindViews() {
        adContainer = findViewById(R.id.vgAdContainer);
        skipView = findViewById(R.id.tvSkip);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) skipView.getLayoutParams();
        // Places the skip view below the status bar, with an 18dp right inset converted to pixels.
        params.setMargins(0, StatusBarUtils.getStatusBarHeight(activity), DensityUtils.dp2px(activity, 18f), 0);
    }


    /**
     * An ad is allowed only when both required permissions are granted (checked on Android 6.0 and
     * later) and the stored splash config passes isSplashAdValid.
     */
    private boolean canShowAd() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissions = PermissionUtil.getDeniedPermissions(activity, requiredPermissions());
            if (!ListUtils.isEmpty(deniedPermissions)) {
                return false;
            }
        }

        if (!AdConfigHelper.isSplashAdValid(adConfig)) {
            return false;
        }

        return true;
    }

    private void startLoading() {

        // Fast path: with permissions in place and a valid cached config, the ad loads at once and
        // no server request is made.
        if (canShowAd()) {
            adRequested = true;
            showSplashAd();
        } else {

            // step 1: request permissions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the permissions still denied are requested; the answer arrives in
                // onRequestPermissionsResult with the same request code 1024.
                List<String> deniedPermissions = PermissionUtil.getDeniedPermissions(activity, requiredPermissions());
                if (!ListUtils.isEmpty(deniedPermissions)) {
                    permissionPending = true;
                    String[] requests = new String[deniedPermissions.size()];
                    deniedPermissions.toArray(requests);
                    requestPermissions(requests, 1024);
                }
            }

            // step 2: request config from server
            if (!AdConfigHelper.isSplashAdValid(adConfig)) {
                configPending = true;

                NetClientBuilder builder = new NetClientBuilder();
                builder.setTimeout(3000, TimeUnit.MILLISECONDS);
                builder.addInterceptor(new NetInterceptor());

                NetClient client = NetClient.create(builder);

                String url = "http://203.0.113.10/api/config?&packageName=" + activity.getPackageName() + "&versionCode=" + AppUtils.getVersionCode(activity, "-1");
                NetHelper.requestWithoutExtras(client, activity, url, new GsonResponseParser<ConfigObj>(ConfigObj.class) {
                    @Override
                    public void onSuccess(String url, ConfigObj obj, int statusCode) {
                        // Set first, so the tryNext calls below are no longer held by the config
                        // gate.
                        configResponded = true;
                        if (obj != null) {
                            if (obj.getSplashAd() != null) {
                                AdSettings.setSplashAdSource(obj.getSplashAd().getSource());
                                AdSettings.setSplashAppId(obj.getSplashAd().getAppId());
                                AdSettings.setSplashAdId(obj.getSplashAd().getAdId());
                                // The reported interval is multiplied by 1000 before being stored,
                                // e.g. 30 becomes 30000.
                                AdSettings.setSplashBackgroundInterval(obj.getSplashAd().getBackgroundShowInterval() * 1000);

                                String appId = obj.getSplashAd().getAppId();
                                String adId = obj.getSplashAd().getAdId();
                                // Replaces the in-memory config with the server's values; the
                                // reward-video and wallpaper settings below are only stored.
                                adConfig = new SplashAdConfig(AdConfigHelper.toSupplier(obj.getSplashAd().getSource()), appId, adId);

                                if (canShowAd()) {
                                    adRequested = true;
                                    showSplashAd();
                                } else {
                                    tryNext(6);
                                }
                            } else {
                                tryNext(6);
                            }

                            if (obj.getRewardVideoAd() != null) {
                                AdSettings.setRewardSource(obj.getRewardVideoAd().getSource());
                                AdSettings.setRewardAppId(obj.getRewardVideoAd().getAppId());
                                AdSettings.setRewardAdId(obj.getRewardVideoAd().getAdId());
                            }

                            if (obj.getWallPaperConfig() != null) {
                                AdSettings.setWallPaperImagePath(obj.getWallPaperConfig().getPath());
                                AdSettings.setWallpaperImageRule(obj.getWallPaperConfig().getRule());
                            }
                        } else {
                            tryNext(6);
                        }
                    }

                    @Override
                    public void onFailure(String url, int statusCode) {
                        configResponded = true;
                        tryNext(6);
                    }
                });
            }
        }

        // Fallback timer: 3 seconds after start it calls tryNext, so the minimum stay can end even
        // if no other event arrives later. It is removed in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tryNext(1);
            }
        }, 3000L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Set for any reply to this request, granted or not, which releases the permission gate in
        // tryNext.
        if (requestCode == 1024) {
            permissionResult = true;
        }

        // With everything granted, the ad starts if the config is valid by now; otherwise tryNext
        // runs, which still waits for a pending config reply.
        if (requestCode == 1024 && allGranted(permissions, grantResults)) {
            if (canShowAd()) {
                adRequested = true;
                showSplashAd();
            } else {
                tryNext(7);
            }
        } else {
            // Reached on any denial and on any request code other than 1024. It shows a long
            // toast, opens this app's system settings page and closes the splash screen without
            // opening MainActivity.
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    private void showSplashAd() {
        loadAd(adConfig, adContainer, skipView, this);
    }

    private void loadAd(SplashAdConfig splashAdConfig, ViewGroup adContainer, View skipView, SplashAdListener adListener) {

        // Shows the container and the skip view, then builds the supplier-specific ad from the
        // config's source. The Toutiao choice is recorded so that onAdReady can treat readiness as
        // completion.
        DebugLog.debug(className, "load ad " + splashAdConfig.source);

        skipView.setVisibility(View.VISIBLE);
        adContainer.setVisibility(View.VISIBLE);
        SplashAd splashAd = null;
        switch (splashAdConfig.source) {
            case GDT:
                splashAd = new GdtSplashAd(activity, adContainer, skipView, splashAdConfig.appId, splashAdConfig.adId, adListener, SplashAdConfig.fetchDelay);
                break;
            case TT:
                splashAd = new ToutiaoSplashAd(activity, adContainer, skipView, adListener, SplashAdConfig.fetchDelay, splashAdConfig.appId, splashAdConfig.adId);
                usesToutiao = true;
                break;
            default:
                break;
        }

        splashAd.load();
    }
    private boolean allGranted(String[] permissions, int[] grantResults) {

        // Returns true when no result equals PERMISSION_DENIED; an empty results array therefore
        // counts as all granted.
        boolean include = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                include = true;
                break;
            }
        }

        return !include;
    }

    private String[] requiredPermissions() {
        return new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public void onAdDismissed() {
        DebugLog.debug(className, "onADDismissed");
        // Marking the ad done before calling tryNext lets the ad gate pass; the minimum stay and
        // the other gates still apply.
        adDone = true;
        tryNext(5);
    }

    @Override
    public void onNoAd(AdError error) {
        DebugLog.debug(className, "onNoAD " + error.platform + "/" + error.code + "/" + error.message);
        // A failed load also counts as done, so startup continues without an ad.
        adDone = true;
        tryNext(3);
    }

    @Override
    public void onAdShown() {
        DebugLog.debug(className, "onADPresent");
    }

    @Override
    public void onAdReady() {
        DebugLog.debug(className, "onADPresent");
        // For the Toutiao supplier the ad counts as done as soon as it is ready, so a later
        // tryNext, such as the 3-second timer or onResume, can leave while the ad is still on
        // screen.
        if (usesToutiao) {
            // hard code for byte dance
            adDone = true;
        }
    }

    @Override
    public void onAdTick(long tick) {
        DebugLog.debug(className, "onADTick");
        skipView.setBackgroundResource(R.drawable.background_circle);
        // One second is added before the integer division, so the countdown never shows 0 while
        // time remains: a tick of 2500 ms shows 3, and 400 ms shows 1.
        skipView.setText(formatSkipText(tick + 1000));
    }

    private String formatSkipText(long tick) {
        int sec = (int) (tick / 1000);
        return sec + "  " + "跳过";
    }

    @Override
    public void onAdSkipClicked(boolean isAutoClick) {
        DebugLog.debug(className, "onADSkipClicked");
        skipClicked = true;
        // An automatic skip only records skipClicked, which lifts the minimum stay and the ad wait
        // for the next tryNext. A user tap calls tryNext directly.
        if (!isAutoClick) {
            tryNext(4);
        }
    }

    /**
     * Single exit point of the screen. Each check returns early, and from is only logged to
     * identify the caller. Passing every check starts MainActivity and finishes this screen; after
     * that the isFinishing check stops a second launch when later events arrive.
     */
    private void tryNext(int from) {
        DebugLog.debug(className, "tryNext " + from);

        // step 0: do nothing if not on resume
        if (!resumed) {
            DebugLog.debug(className, "return cause is not onResume");
            return;
        }

        // step 0: do nothing if within 3000ms
        if (!skipClicked && System.currentTimeMillis() - startTime < 3000L) {
            DebugLog.debug(className, "return cause stay less than 3000 MIN_SPLASH_STAY");
            return;
        }

        // step 1: wait for ad completes if ad is pending
        if (adRequested && !adDone && !skipClicked) {
            DebugLog.debug(className, "return cause wait for ad done");
            return;
        }

        // step 2: wait on permission request completes if permission request is pending
        if (permissionPending && !permissionResult) {
            DebugLog.debug(className, "return cause wait on permission request");
            return;
        }

        // step 3: wait on config request completes if config request is pending
        if (configPending && !configResponded) {
            DebugLog.debug(className, "return cause wait on config request");
            return;
        }

        if (isFinishing()) {
            DebugLog.debug(className, "return cause activity is finishing");
            return;
        }

        MainActivity.start(activity);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key presses are consumed, so they cannot close the splash screen before
        // tryNext does.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that events arriving in the background do not open MainActivity; onResume
        // tries again.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        tryNext(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 3-second timer, so tryNext cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
