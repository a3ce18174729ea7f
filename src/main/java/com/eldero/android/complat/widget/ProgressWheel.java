/*
 * A spinner view that draws a faint full circle with a quarter arc turning around it. onDraw
 * advances the arc by the time elapsed since the previous frame and then asks for another frame,
 * so the animation drives itself for as long as spinning is true. spin and stopSpinning only flip
 * that flag and redraw. The view measures to 40dp square unless its parent constrains it.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.eldero.android.product.R;

/**
 * 加载转圈：spin() 开始旋转，stopSpinning() 停止；创建后即在旋转。
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Starts as true, so the wheel animates as soon as it is drawn, without any call to spin.
     */
    private boolean spinning = true;
    /**
     * Current angle of the arc in degrees, kept in the range 0 up to 360.
     */
    private float angle;
    /**
     * Time in ms of the last drawn frame. A value of 0 means there is no previous frame, and the
     * next frame draws without advancing.
     */
    private long lastFrame;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(0x22000000);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(ContextCompat.getColor(context, R.color.app_theme_color));
    }

    public void spin() {
        spinning = true;
        // Resetting lastFrame stops the first frame after a pause from jumping forward by the
        // whole time the wheel was stopped.
        lastFrame = 0;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
        // The redraw draws only the rim. Because onDraw returns before posting a new frame, the
        // animation loop ends.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // resolveSize keeps the 40dp default under UNSPECIFIED, caps it to the limit under
        // AT_MOST, and uses the given size under EXACTLY.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = barPaint.getStrokeWidth();
        // The circle's diameter is the shorter side minus one stroke width on each side, so the
        // stroke is not clipped. The bounds centre it in a view that is not square.
        float side = Math.min(getWidth(), getHeight()) - 2 * inset;
        bounds.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        if (!spinning) {
            return;
        }
        long now = System.currentTimeMillis();
        if (lastFrame != 0) {
            // Speed is 0.36 degrees per ms, which is one full turn per second. Example: a 16 ms
            // gap moves the arc 5.76 degrees.
            angle = (angle + (now - lastFrame) * 0.36f) % 360;
        }
        lastFrame = now;
        // Subtracting 90 puts angle 0 at the top of the circle. The arc always sweeps 90 degrees.
        canvas.drawArc(bounds, angle - 90, 90, false, barPaint);
        // This schedules the next frame. The loop runs while spinning is true and the view keeps
        // being drawn.
        postInvalidateOnAnimation();
    }
}
