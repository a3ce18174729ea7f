// Stand-in for youth banner 1.4 (com.youth.banner.loader.ImageLoader): makes each page's ImageView; the app's
// subclass loads the picture into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
