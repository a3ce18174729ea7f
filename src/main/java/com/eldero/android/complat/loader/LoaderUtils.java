/*
 * Glide loading through a Builder. load and into set the model and target view, while placeholder,
 * error and centerCrop accumulate in one RequestOptions. show() starts the load, with a cross-fade
 * unless hasCrossFade(false) was called.
 */
package com.eldero.android.complat.loader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/**
 * 图片加载（Glide）：new Builder().load(x).into(view)...show()。
 */
public class LoaderUtils {

    public static class Builder {
        private Object model;
        private ImageView target;
        /**
         * Each RequestOptions call stores the options it returns back into this field, so earlier
         * settings carry into later ones.
         */
        private RequestOptions options = new RequestOptions();
        private boolean crossFade = true;

        public Builder load(Object model) {
            this.model = model;
            return this;
        }

        /**
         * Only stores the view; nothing loads until show().
         */
        public Builder into(ImageView target) {
            this.target = target;
            return this;
        }

        public Builder placeholder(int resId) {
            options = options.placeholder(resId);
            return this;
        }

        public Builder error(int resId) {
            options = options.error(resId);
            return this;
        }

        public Builder centerCrop() {
            options = options.centerCrop();
            return this;
        }

        public Builder hasCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public void show() {
            // Without a target there is no Context for Glide.with, so show() returns without
            // loading.
            if (target == null) {
                return;
            }
            RequestBuilder<Drawable> request = Glide.with(target.getContext()).load(model).apply(options);
            if (crossFade) {
                // withCrossFade fades the loaded Drawable in over whatever the view shows, such as
                // the placeholder.
                request = request.transition(DrawableTransitionOptions.withCrossFade());
            }
            request.into(target);
        }
    }
}
