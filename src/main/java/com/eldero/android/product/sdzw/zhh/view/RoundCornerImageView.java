/*
 * Draws an ImageView's content clipped to a rounded rectangle covering the whole view, with a
 * corner radius of 20 units on both axes.
 */
package com.eldero.android.product.sdzw.zhh.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 *
 * 基于ImageView的圆角ImageView
 */
@SuppressLint("AppCompatCustomView")
public class RoundCornerImageView extends ImageView {
    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the current size, so the clip follows any resize.
        Path path = new Path();
        int w = getWidth();
        int h = getHeight();

        //四个参数：要绘制的矩形；x方向上的半径（圆角横向半径）；y方向上的半径（圆角纵向半径）；路径方向，分为ClockWise顺时针，和CounterClockWise逆时针
        path.addRoundRect(new RectF(0, 0, w, h), 20f, 20f, Path.Direction.CW);
        // Clipping before super.onDraw clips the image; the background, which View draws before
        // onDraw, is not clipped.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }
}
