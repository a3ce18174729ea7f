/*
 * Glide loading driven by a mutable ImageOptions. Its setters, each with one or two alias names,
 * fill the url, target view, placeholder, error image and circle flag. show() builds
 * RequestOptions from them and starts the load into the view. Without a target view, show() does
 * nothing.
 */
package com.eldero.android.complat.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）：用 ImageOptions 填好地址、目标与占位图后 show()。
 */
public class ImageLoader2 {

    public static void show(ImageOptions options) {
        // No ImageView means no target and no Context for Glide.with, so the call returns without
        // loading.
        if (options.imageView == null) {
            return;
        }
        RequestOptions request = new RequestOptions();
        // A resource id of 0 counts as unset: placeholder and error images are applied only for
        // non-zero ids.
        if (options.placeholder != 0) {
            request = request.placeholder(options.placeholder);
        }
        if (options.error != 0) {
            request = request.error(options.error);
        }
        if (options.circle) {
            // circleCrop crops the loaded image to a circle before it is shown.
            request = request.circleCrop();
        }
        // The load is tied to the view's Context; url is passed to Glide as it is, as any model
        // Glide accepts.
        Glide.with(options.imageView.getContext()).load(options.url).apply(request).into(options.imageView);
    }

    public static class ImageOptions {
        /**
         * Package-private so ImageLoader2.show can read them; values stay set between calls, so
         * the same options can be shown again.
         */
        Object url;
        ImageView imageView;
        int placeholder;
        int error;
        boolean circle;

        public ImageOptions setUrl(Object url) {
            this.url = url;
            return this;
        }

        /**
         * Unlike the no-argument load(), this only sets the url and does not start loading.
         */
        public ImageOptions load(Object url) {
            return setUrl(url);
        }

        public ImageOptions setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public ImageOptions setView(ImageView imageView) {
            return setImageView(imageView);
        }

        public ImageOptions into(ImageView imageView) {
            return setImageView(imageView);
        }

        public ImageOptions setPlaceholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public ImageOptions setPlaceHolder(int resId) {
            return setPlaceholder(resId);
        }

        public ImageOptions placeholder(int resId) {
            return setPlaceholder(resId);
        }

        public ImageOptions setErrorImage(int resId) {
            this.error = resId;
            return this;
        }

        public ImageOptions setError(int resId) {
            return setErrorImage(resId);
        }

        public ImageOptions error(int resId) {
            return setErrorImage(resId);
        }

        public ImageOptions setCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public ImageOptions circle(boolean circle) {
            return setCircle(circle);
        }

        public void show() {
            ImageLoader2.show(this);
        }

        public void display() {
            show();
        }

        /**
         * Same as show(), so it must come last in a chain.
         */
        public void load() {
            show();
        }
    }
}
