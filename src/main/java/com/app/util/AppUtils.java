/*
 * Static checks on the app: whether its process is in the foreground, its version from the package
 * manager with a fallback supplied by the caller, and whether an activity can still be used.
 */
package com.app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppUtils {

    /** Whether this app's process is the one the user sees. */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null process list counts as background.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The match is by exact name, so a process whose name adds a suffix to the package
            // name is not found and the answer is false.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static String getVersionName(Context context, String defaultValue) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? defaultValue : info.versionName;
    }

    /** The version code as text, as it goes into request URLs. */
    public static String getVersionCode(Context context, String defaultValue) {
        PackageInfo info = packageInfo(context);
        // versionCode is an int and always has a value, so the default applies only when the
        // package lookup fails; code 12 gives "12".
        return info == null ? defaultValue : String.valueOf(info.versionCode);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // Null counts as destroyed, and the short circuit keeps isActivityValid from calling
        // isFinishing on null.
        return activity == null || activity.isDestroyed();
    }

    /** True while the activity is neither finishing nor destroyed. */
    public static boolean isActivityValid(Activity activity) {
        return !isActivityDestroyed(activity) && !activity.isFinishing();
    }
}
