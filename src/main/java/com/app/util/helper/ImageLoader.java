/*
 * Static entry point for image loading that sends every call to one shared Glide-backed
 * ImageEngine, so callers never hold the engine themselves.
 */
package com.app.util.helper;

import android.content.Context;
import android.widget.ImageView;

import com.app.image.ImageEngine;
import com.app.image.ImageLoadCallback;
import com.app.image.glide.GlideImageEngine;

public class ImageLoader {
    /**
     * Created once when the class loads, so replacing the engine here changes loading for every
     * caller.
     */
    private static ImageEngine engine = new GlideImageEngine();

    /**
     * 参见{@link GlideImageEngine#load(Context, String, ImageView)}
     */
    public static void loadInto(Context context, String path, ImageView into) {
        engine.load(context, path, into);
    }

    /**
     * 参见{@link GlideImageEngine#load(Context, String, ImageLoadCallback)}
     */
    public static void loadWithCallback(Context context, String path, ImageLoadCallback callback) {
        engine.load(context, path, callback);
    }
}
