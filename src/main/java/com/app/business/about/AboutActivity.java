/*
 * Screen that shows the app version, opened through start().
 */
package com.app.business.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.app.base.BaseActivity;
import com.app.util.AppUtils;
import com.demo.mjb.R;

public class AboutActivity extends BaseActivity {
    /**
     * 启动活动
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, which builds the PageView and sets activity. The next line
        // then shows "v" plus the version name from AppUtils, with "1.0.0" passed as its second
        // argument.
        setContentView(R.layout.activity_about);

        ((TextView) findViewById(R.id.tvVersion)).setText("v" + AppUtils.getVersionName(activity, "1.0.0"));
    }
}
