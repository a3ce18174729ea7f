/*
 * Loads images with Glide in two ways. displayImage answers the banner library's ImageLoader
 * callback, using a 16:9 default drawable while loading and on error and caching all data on disk;
 * the static loadImage fetches a URL with the app from UtilsInit and no placeholder.
 */
package com.eldero.android.product.component.lightapp.bean;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.youth.banner.loader.ImageLoader;

public class ImageUtil extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.general_default_imagebg16_9)
                    .error(R.drawable.general_default_imagebg16_9)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The application context ties the request to the app's lifecycle rather than to the
            // caller's screen.
            Glide.with(context.getApplicationContext())
                .load(path)
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(final ImageView imageView, String url) {
        Glide.with(UtilsInit.getApp())
                .load(url)
                .into(imageView);
    }
}
