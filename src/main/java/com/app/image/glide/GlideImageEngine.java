/*
 * Passes each request straight to Glide. One overload loads into an ImageView; the other decodes
 * to a Bitmap through a SimpleTarget and reports by callback, tagging results with the path so a
 * caller with several requests can tell them apart.
 */
package com.app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.image.ImageEngine;
import com.app.image.ImageLoadCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * ImageEngine on Glide, with Glide's default disk cache (image_manager_disk_cache in the cache
 * dir).
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void load(Context context, String path, ImageView into) {
        Glide.with(context).load(path).into(into);
    }

    @Override
    public void load(Context context, final String path, final ImageLoadCallback callback) {
        // With no view to measure, the target asks for the full-size image; the callback must not
        // be null.
        Glide.with(context).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                callback.onSuccess(path, resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                callback.onError(e, path);
            }
        });
    }
}
