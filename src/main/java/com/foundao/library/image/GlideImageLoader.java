package com.foundao.library.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading through Glide.
 */
public class GlideImageLoader {

    /**
     * @param originalSize load the image at its full size (for zoomable views) instead of the view's size
     */
    public static void loadImage(Context context, String url, ImageView target, boolean originalSize) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (originalSize) {
            request = request.override(Target.SIZE_ORIGINAL);
        }
        request.into(target);
    }
}
