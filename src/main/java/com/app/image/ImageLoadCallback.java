/*
 * Receives a decoded bitmap or the failure, each tagged with the requested path.
 */
package com.app.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onSuccess(String tag, Bitmap resource);

    void onError(Exception e, String tag);
}
