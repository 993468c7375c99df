/*
 * Shows one wallpaper received through the launching Intent, keeps a favorite checkbox in step
 * with FavoriteStore, and sets the device wallpaper from a download sized to the screen. onCreate
 * must call readExtras, initFavorite and bindData in that order, since each later step uses fields
 * the earlier ones assign. The rewardRequired flag gates the set button. While it is true and a
 * valid reward ad config exists, a tap offers a rewarded video instead of setting the wallpaper. A
 * completed reward clears the flag and a successful set raises it again, so each change costs one
 * video.
 */
package com.app.business.wallpaper.detail;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dialog.DialogClickListener;
import com.app.base.BaseActivity;
import com.app.bean.WallPaperObj;
import com.app.bean.custom.RewardAdConfig;
import com.app.db.FavoriteStore;
import com.app.util.AppUtils;
import com.app.util.ListUtils;
import com.app.util.ScreenUtils;
import com.app.util.helper.AdConfigHelper;
import com.app.util.helper.DialogHelper;
import com.app.util.helper.ImageLoader;
import com.app.util.helper.ToastUtil;
import com.app.image.ImageLoadCallback;
import com.app.pm.ads.core.ad.AdInteractionListener;
import com.app.pm.ads.core.ad.AdItem;
import com.app.pm.ads.core.ad.AdLoader;
import com.app.pm.ads.model.error.AdError;
import com.app.pm.ads.callback.load.AdLoadCallback;
import com.app.pm.ads.supplier.AdSupplier;
import com.app.pm.ads.supplier.toutiao.reward.TouTiaoRewardLoader;
import com.app.view.LoadingDialog;
import com.demo.mjb.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class WallPaperDetailActivity extends BaseActivity {

    private CheckBox favoriteBox;

    private ImageView wallpaperImage;

    private WallPaperObj.ResBean.VerticalBean wallpaper;

    private TextView setButton;

    private boolean rewardRequired = true;

    /**
     * The Intent key "item" must match the key readExtras reads back with getSerializableExtra.
     */
    public static void start(Activity activity, WallPaperObj.ResBean.VerticalBean bean) {
        Intent intent = new Intent(activity, WallPaperDetailActivity.class);
        intent.putExtra("item", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_paper_detail);
        readExtras();
        initFavorite();
        bindData();
    }

    private void bindData() {
        // 收藏按钮
        boolean collected = FavoriteStore.getInstance().queryById(wallpaper.getId()) != null;
        // initFavorite has already attached the change listener, so setChecked(true) for a stored
        // favorite runs save once more. An item that is not stored leaves the box unchecked and
        // fires nothing.
        favoriteBox.setChecked(collected);

        // 壁纸
        String url = AdConfigHelper.buildWallpaperUrl(wallpaper, 720, 1280);
        // The preview is requested at a fixed 720x1280, while the set action below asks for the
        // real screen size.
        ImageLoader.loadInto(activity, url, wallpaperImage);

        // 设置壁纸
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先请求激励视频
                if (rewardRequired) {
                    // With no valid reward config the gate is skipped and the wallpaper is set at
                    // once, even while rewardRequired is true.
                    RewardAdConfig adConfig = AdConfigHelper.loadRewardConfig();
                    if (AdConfigHelper.isRewardAdValid(adConfig)) {
                        DialogHelper.showDialog(activity, null, R.string.reward_video_ad_tip, R.string.goon, R.string.cancel, false, new DialogClickListener() {
                            @Override
                            public void onPositive(Dialog dialog) {
                                showRewardAd(adConfig);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                        // Because of this return, a finished video does not set the wallpaper by
                        // itself. The user taps again and, with rewardRequired now false, reaches
                        // the code below.
                        return;
                    }
                }

                // The wp and rule lists must both be non-empty before a URL at screen size is
                // built. Otherwise only a download failure message is shown.
                boolean validWallpaper = !ListUtils.isEmpty(wallpaper.getWp()) && !ListUtils.isEmpty(wallpaper.getRule());
                if (validWallpaper) {
                    int width = ScreenUtils.getWidth(activity);
                    int height = ScreenUtils.getHeight(activity);
                    final LoadingDialog loading = new LoadingDialog(activity);
                    loading.show();
                    String url = AdConfigHelper.buildWallpaperUrl(wallpaper, width, height);
                    ImageLoader.loadWithCallback(activity, url, new ImageLoadCallback() {
                        @Override
                        public void onError(Exception e, String tag) {
                            ToastUtil.showNetworkError();
                            // The dialog is dismissed only while the activity is still usable.
                            // rewardRequired is left unchanged, so a retry needs no new video.
                            if (AppUtils.isActivityValid(activity)) {
                                loading.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(String tag, Bitmap resource) {
                            if (AppUtils.isActivityValid(activity)) {
                                loading.dismiss();
                            }

                            // setBitmap runs even if the activity has gone; only the dismissal of
                            // the dialog is guarded.
                            WallpaperManager manager = WallpaperManager.getInstance(activity);
                            try {
                                manager.setBitmap(resource);
                                ToastUtil.showMessage(R.string.wallpaper_changed);
                                // The gate is raised again only after a successful set, so a
                                // failed download or an IOException keeps the reward and the user
                                // can retry without another video.
                                rewardRequired = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.showMessage(R.string.wallpaper_changed_failed);
                            }
                        }
                    });
                } else {
                    ToastUtil.showMessage(R.string.download_fail);
                }
            }
        });
    }

    private void readExtras() {
        // Requires a VerticalBean under "item", as start puts it; bindData reads wallpaper
        // straight away.
        wallpaper = (WallPaperObj.ResBean.VerticalBean) getIntent().getSerializableExtra("item");
        setButton = findViewById(R.id.tvSet);
    }

    private void initFavorite() {
        wallpaperImage = findViewById(R.id.ivImage);
        favoriteBox = findViewById(R.id.cbFavorite);
        favoriteBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    FavoriteStore.getInstance().save(wallpaper);
                } else {
                    FavoriteStore.getInstance().deleteById(wallpaper.getId());
                }
            }
        });
    }

    /**
     * Only a config whose source is AdSupplier.TT loads an ad. For any other source the loader is
     * built but nothing is shown, and rewardRequired stays true.
     */
    private void showRewardAd(RewardAdConfig config) {
        AdLoader loader = new TouTiaoRewardLoader(activity, config.appId, config.adId);
        HashMap<String, String> options = new HashMap<>();
        options.put("rewardAmount", "0");
        options.put("rewardName", "金币");
        options.put("userId", activity.getPackageName());
        if (config.source == AdSupplier.TT) {
            final LoadingDialog loading = new LoadingDialog(activity);
            loading.show();
            loader.load(new AdLoadCallback<AdItem>() {
                @Override
                public void onAdLoaded(int source, List<AdItem> ads) {
                    // If the activity is gone, the ad is not shown. Only the first ad of the list
                    // is used, so this branch expects at least one item.
                    if (AppUtils.isActivityValid(activity)) {
                        loading.dismiss();
                        ads.get(0).setInteractionListener(new AdInteractionListener() {
                            @Override
                            public void onReward(AdItem ad) {
                                // Clearing the flag lets the next tap on the set button skip the
                                // reward prompt.
                                rewardRequired = false;
                                ToastUtil.showMessage(R.string.ad_watch_done);
                            }

                            @Override
                            public void onAdShow(AdItem ad) {
                                // no-op
                            }

                            @Override
                            public void onAdClosed(AdItem ad, boolean isClick, int source, String extra) {
                                // no-op
                            }

                            @Override
                            public void onAdClick(AdItem ad) {
                                // no-op
                            }

                            @Override
                            public void onAdSkip(AdItem ad) {
                                // no-op
                            }
                        });
                        ads.get(0).show(activity);
                    }
                }

                @Override
                public void onAdFailed(int source, AdError error) {
                    ToastUtil.showNetworkError();
                    if (AppUtils.isActivityValid(activity)) {
                        loading.dismiss();
                    }
                }
            }, options);
        }

    }
}
