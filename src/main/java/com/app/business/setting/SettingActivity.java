/*
 * Shows a settings screen whose single action clears Glide's disk cache. On creation the button
 * text gets the current cache size, found by summing file lengths under the cache folder and
 * formatting the total with a 1024-based unit. A click shows a loading dialog and clears the cache
 * on a worker thread. Back on the UI thread it then hides the dialog and resets the text without a
 * size.
 */
package com.app.business.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.util.AppUtils;
import com.app.view.LoadingDialog;
import com.bumptech.glide.Glide;
import com.demo.mjb.R;

import java.io.File;
import java.math.BigDecimal;

public class SettingActivity extends BaseActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        final TextView cleanCacheView = findViewById(R.id.tvCleanCache);
        cleanCacheView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();

                new Thread() {
                    @Override
                    public void run() {
                        // Glide's clearDiskCache must not run on the main thread, so it runs on
                        // this plain background thread.
                        Glide.get(activity).clearDiskCache();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The clearing can outlast the screen; once the activity is
                                // destroyed, the dialog and the view are left untouched.
                                if (AppUtils.isActivityDestroyed(activity))
                                    return;
                                loadingDialog.dismiss();
                                cleanCacheView.setText(R.string.clean_cache);
                            }
                        });
                    }

                }.start();
            }
        });
        // The size is computed on the UI thread while the screen opens, by walking the whole cache
        // folder.
        cleanCacheView.setText(activity.getString(R.string.clean_cache) + "(" + getCacheSize(activity) + ")");
    }

    public String getCacheSize(Context context) {
        try {//image_manager_disk_cache是Glide默认的缓存路径
            String DEFAULT_DIR_NAME = "/image_manager_disk_cache";
            File cacheDir = new File(context.getCacheDir() +DEFAULT_DIR_NAME);
            return formatSize(getDirSize(cacheDir));
        } catch (Exception e) {
            e.printStackTrace();
            return "0kb";
        }
    }

    //查找文件夹中的所有文件
    private long getDirSize(File f) throws Exception {
        // Recurses into subfolders and adds plain file lengths. When listFiles returns null for a
        // missing or unreadable folder, the loop throws and the catch below returns the total
        // gathered so far, which is 0 for a missing cache folder.
        long size = 0;
        try {
            File flist[] = f.listFiles();

            for (File file : flist) {
                if (file.isDirectory()) {
                    size = size + getDirSize(file);
                } else {
                    size = size + file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    //format the size to see the B,KB,MB,GB......
    private static String formatSize(double size) {
        // Divides by 1024 per step and stops at the first unit where the value is at least 1,
        // rounding half-up to two decimals. For example, 1536 bytes gives 1.5, shown as "1.50KB",
        // while 512 bytes stays under 1 KB and prints the raw double as "512.0Byte".
        double kiloByte = size/1024;
        if(kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte/1024;
        if(megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "KB";
        }
        double gigaByte = megaByte/1024;
        if(gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraByte = gigaByte/1024;
        if(teraByte < 1){
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraByte).setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
