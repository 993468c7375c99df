/*
 * Replaces WallpaperManager.setBitmap in tests; its static fields let a test read back the bitmap
 * that was set or make the call fail.
 */
package com.app;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names a class that SDK 35 lacks
 * (android.app.wallpaper.WallpaperDescription) and fails to load; this one keeps the bitmap that
 * is set, or refuses it while refuse is set.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    /**
     * Static, so they keep their values from one test to the next unless a test resets them.
     */
    public static boolean refuse;
    public static Bitmap bitmap;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
        if (refuse) {
            throw new IOException("refused");
        }
        bitmap = fullImage;
        return 1;
    }
}
