/*
 * Each getter and putter fetches the SharedPreferences for the stored name afresh. Writes use
 * apply, so they return before the disk write finishes.
 */
package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every read and write goes to the single preferences file named in init.
 */
public class SpUtil {
    private static Context appContext;

    /**
     * 需要init
     */
    private static String defaultSpName;

    /**
     * must
     */
    public static void init(String spName, Context context) {
        // Calling init again moves every later read and write to the new file name.
        defaultSpName = spName;
        appContext = context;
    }

    public static String getString(String key, String defaultValue) {
        return defaultPrefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        editor().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return defaultPrefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        editor().putInt(key, value).apply();
    }

    private static SharedPreferences.Editor editor() {
        return defaultPrefs().edit();
    }

    private static SharedPreferences defaultPrefs() {
        return prefs(defaultSpName);
    }

    private static SharedPreferences prefs(String spName) {
        // Only the context is checked, so a call made before init throws here. A null name passed
        // to init is not rejected.
        if (getContext() == null) {
            throw new IllegalArgumentException("Call the init(defaultSpName,applicationContext) " +
                    "method before operate sharedPreference");
        }
        return getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private static Context getContext() {
        return appContext;
    }
}
