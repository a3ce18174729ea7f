// Stand-in for SuperTextView 2.x (com.allen.library.SuperTextView): a row with a left text (android:text) and a
// right image (android:src); taps on the right image go to its OnRightImageViewClickListener.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final ImageView rightImageView;

    public interface OnRightImageViewClickListener {
        void onClickListener(ImageView imageView);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView leftTextView = new TextView(context);
        addView(leftTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightImageView = new ImageView(context);
        addView(rightImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Only android:text and android:src are read; the real SuperTextView takes its texts and
        // icons from its own s-prefixed attributes instead.
        if (attrs != null) {
            int text = attrs.getAttributeResourceValue(ANDROID, "text", 0);
            if (text != 0) {
                leftTextView.setText(text);
            } else {
                leftTextView.setText(attrs.getAttributeValue(ANDROID, "text"));
            }
            int src = attrs.getAttributeResourceValue(ANDROID, "src", 0);
            if (src != 0) {
                rightImageView.setImageResource(src);
            }
        }
    }

    public SuperTextView setRightImageViewClickListener(OnRightImageViewClickListener listener) {
        rightImageView.setOnClickListener(v -> listener.onClickListener(rightImageView));
        return this;
    }
}
