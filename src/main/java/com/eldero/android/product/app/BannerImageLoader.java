/*
 * Lets the banner library show each slide through ImageLoader2, with the same placeholder and
 * error drawable for local and remote images.
 */
package com.eldero.android.product.app;

import android.content.Context;
import android.widget.ImageView;

import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.product.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Integer paths are treated as drawable resource ids; anything else is cast to String, so
        // any other type throws ClassCastException.
        if (path instanceof Integer) {
            //图片属于本地
            ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
            options.into(imageView);
            options.load((Integer) path);
            options.placeholder(R.drawable.general_default_imagebg2_1);
            options.error(R.drawable.general_default_imagebg2_1);
            // show() runs the request only after the target, source and drawables are all set.
            options.show();
        } else {
            //图片属于远程
            ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
            options.into(imageView);
            options.load((String) path);
            options.placeholder(R.drawable.general_default_imagebg2_1);
            options.error(R.drawable.general_default_imagebg2_1);
            options.show();
        }
    }
}
