package com.app.image;

import android.content.Context;
import android.widget.ImageView;

/** Loads images by path. */
public interface ImageEngine {
    /** Shows the image in the view. */
    void load(Context context, String path, ImageView into);

    /** Decodes the image and hands it to the callback, with the path as the tag. */
    void load(Context context, String path, ImageLoadCallback callback);
}
