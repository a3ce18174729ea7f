/*
 * Shows an animated update banner: it inflates the update_version layout, holds its image and
 * text, and plays a GIF resource in the image through Glide. The view consumes every touch event
 * it receives.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.eldero.android.product.R;

public class UpdateVersionView extends RelativeLayout {

    private ImageView imageView;

    private TextView textView;

    public UpdateVersionView(Context context) {
        this(context, null);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public UpdateVersionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("VisibleForTests")
    public UpdateVersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.update_version, this);
        imageView = findViewById(R.id.update_version_image);
        textView = findViewById(R.id.update_version_text);
        // The Glide load goes through the view's message queue instead of running inside the
        // constructor.
        post(() -> {
            RequestBuilder<GifDrawable> requestBuilder = com.bumptech.glide.Glide.with(context).asGif();
            requestBuilder.load(Integer.valueOf(R.drawable.update_version));
            requestBuilder.into(imageView);
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so touches inside this view do not pass to the
        // views behind it.
        return true;
    }
}
