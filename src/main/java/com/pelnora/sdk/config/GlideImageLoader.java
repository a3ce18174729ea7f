/*
 * Implements the image picker's ImageLoader with Glide. A path that starts with an http or https
 * scheme is loaded as a URL, and anything else is loaded as a local file. Preview and normal
 * display run the same steps and ignore the width and height arguments.
 */
package com.pelnora.sdk.config;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.net.URL;

public class GlideImageLoader implements ImageLoader
{
    private boolean isHttpImg(String path)
    {
        if (TextUtils.isEmpty(path)) return false;
        if (path.startsWith("http:") || path.startsWith("https:") || path.startsWith("HTTP:") || path.startsWith("HTTPS:"))return true;
        return false;
    }

    //预览图片
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // A null path becomes empty so that isHttpImg and new File get a string. The empty path
        // then takes the file branch.
        if(path==null) path="";
        if(isHttpImg(path)){
            // new URL can throw on a malformed address. The catch only prints the error, and the
            // view is left unchanged.
            try {
                Glide.with(activity)
                        .load(new URL(path))
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Glide.with(activity)
                    .load(Uri.fromFile(new File(path)))
                    .into(imageView);
        }
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if(path==null) path="";
        if(isHttpImg(path)){
            try {
                Glide.with(activity)
                            .load(new URL(path))
                            .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Glide.with(activity)
                    .load(Uri.fromFile(new File(path)))
                    .into(imageView);
        }
    }

    public void clearMemoryCache() {

    }
}
