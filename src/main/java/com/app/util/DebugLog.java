/*
 * Logs to Logcat at debug level, and only while AppConfig.DEBUG is true.
 */
package com.app.util;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.util.Log;

import com.app.app.AppConfig;

public class DebugLog {
    public static void debug(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void logLife(Object o, String meth) {
        if (AppConfig.DEBUG) {
            // The tag gets a suffix for the kind of component, so an Activity logs under
            // __life_act and any other object keeps the bare __life_ tag.
            String tag = "__life_";
            if (o instanceof Activity) {
                tag += "act";
            } else if (o instanceof Fragment || o instanceof android.support.v4.app.Fragment) {
                tag += "fra";
            } else if (o instanceof Application) {
                tag += "app";
            }
            Log.d(tag, o.getClass().getSimpleName() + " onLife:" + meth);
        }
    }
}
