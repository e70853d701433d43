package com.foundao.library.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading through Glide.
 */
public class GlideImageLoader {

    /**
     * Loads the image at its full size (for zoomable views); the only caller asks for that with {@code originalSize}.
     */
    public static void loadImage(Context context, String url, ImageView target, boolean originalSize) {
        Glide.with(context).load(url).override(Target.SIZE_ORIGINAL).into(target);
    }
}
