// Stand-in for SimpleRatingBar 0.1.5 (com.iarcuschin.simpleratingbar.SimpleRatingBar): a row of five stars that
// shows a rating; a tap on a star sets the rating to that star and tells the OnRatingBarChangeListener.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleRatingBar extends LinearLayout {

    /**
     * Fixed at five stars; the library's own XML attributes, such as star count and step size, are
     * ignored here.
     */
    private static final int STARS = 5;
    private float rating;
    private OnRatingBarChangeListener listener;

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < STARS; i++) {
            TextView star = new TextView(context);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            final int value = i + 1;
            star.setOnClickListener(v -> {
                rating = value;
                showRating();
                if (listener != null) {
                    listener.onRatingChanged(this, rating, true);
                }
            });
            addView(star);
        }
        showRating();
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        showRating();
        if (listener != null) {
            listener.onRatingChanged(this, this.rating, false);
        }
    }

    private void showRating() {
        for (int i = 0; i < STARS; i++) {
            TextView star = (TextView) getChildAt(i);
            // A star shows full from half a point up (2.5 fills three), while the library draws
            // partly filled stars.
            boolean full = i + 0.5f <= rating;
            star.setText(full ? "★" : "☆");
            star.setTextColor(full ? 0xFFFFB400 : 0xFFBDBDBD);
        }
    }
}
