/*
 * Reads the display metrics on every call, so the values follow the current orientation.
 */
package com.app.util;

import android.content.Context;

/** The screen size in pixels. */
public class ScreenUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
