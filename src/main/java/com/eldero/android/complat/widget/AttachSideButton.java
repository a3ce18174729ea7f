/*
 * A round TextView that moves with the finger and, when released, slides to the left or right edge
 * of its parent, whichever is nearer. onTouchEvent keeps the gesture state in fields between
 * events. ACTION_DOWN records the start, ACTION_MOVE turns into a drag once the finger passes the
 * touch slop, and ACTION_UP either snaps to an edge or, if no drag began, counts as a click.
 * Positions are clamped so the button stays inside its parent.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * 悬浮按钮：可拖动，松手后吸附到父布局较近的一侧；未拖动时按点击处理。
 */
public class AttachSideButton extends TextView {

    /**
     * Distance in pixels, scaled for the device, that the finger must travel before a press
     * becomes a drag.
     */
    private final int touchSlop;
    /**
     * Finger position in screen coordinates at ACTION_DOWN. Raw coordinates are used because the
     * view itself moves during the drag, which would shift view-relative coordinates.
     */
    private float downRawX;
    private float downRawY;
    /**
     * The view's x and y in its parent at ACTION_DOWN. Each move adds the finger's offset to these
     * values rather than to the current position.
     */
    private float startX;
    private float startY;
    private boolean dragging;

    public AttachSideButton(Context context) {
        this(context, null);
    }

    public AttachSideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The default label is used only when the layout gave no text.
        if (getText().length() == 0) {
            setText("客服");
        }
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // A layout-supplied background wins. Only when none is set is an accent-coloured oval
        // drawn.
        if (getBackground() == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(ContextCompat.getColor(context, R.color.colorAccent));
            setBackground(circle);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                setPressed(true);
                // Returning true on DOWN is what makes the view receive the MOVE and UP events of
                // this gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 24 px, a move of dx 15 and dy 20 has length 25, which is
                // more than 24, so dragging starts and the pressed highlight is cleared. Once set,
                // dragging stays true until the next DOWN.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    setX(clamp(startX + dx, parentWidth() - getWidth()));
                    setY(clamp(startY + dy, parentHeight() - getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging) {
                    // Snaps by comparing the button's centre to the parent's midpoint. Example:
                    // parent 1080 wide, button 120 wide at x 400 gives a centre of 460, which is
                    // below 540, so the target is 0. At x 600 the centre is 660, so the target is
                    // 960. Only x is animated, and y stays where the drag left it.
                    float target = getX() + getWidth() / 2f < parentWidth() / 2f ? 0 : parentWidth() - getWidth();
                    animate().x(target).setDuration(200).start();
                } else {
                    // A gesture that never passed the slop is treated as a tap, so click listeners
                    // fire only for taps.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only clears the pressed state. It does not snap, so a button
                // cancelled mid-drag stays where it was.
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clamp(float value, float max) {
        // Keeps value within 0 to max. The inner Math.max makes a negative max, which happens when
        // the button is larger than its parent, count as 0, so the button is pinned at 0.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    private int parentWidth() {
        // With no View parent this falls back to the button's own size, which makes the clamp
        // limit 0.
        return getParent() instanceof View ? ((View) getParent()).getWidth() : getWidth();
    }

    private int parentHeight() {
        return getParent() instanceof View ? ((View) getParent()).getHeight() : getHeight();
    }
}
