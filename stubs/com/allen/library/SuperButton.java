// Stand-in for SuperTextView 2.x (com.allen.library.SuperButton): a button whose background is a rounded shape
// in its own colour; with the selector on it darkens while pressed.
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {

    private int shapeColor = 0xFF3A8EE6;
    private boolean useSelector;

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() instanceof ColorDrawable) {
            shapeColor = ((ColorDrawable) getBackground()).getColor();
        }
    }

    public SuperButton setShapeUseSelector(boolean useSelector) {
        this.useSelector = useSelector;
        return this;
    }

    public void setUseShape() {
        if (useSelector) {
            float[] hsv = new float[3];
            Color.colorToHSV(shapeColor, hsv);
            // The pressed colour is the shape colour at 80% brightness, so a value of 0.5 becomes
            // 0.4; the real SuperButton takes it from its sSelectorPressedColor attribute.
            hsv[2] *= 0.8f;
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, shape(Color.HSVToColor(Color.alpha(shapeColor), hsv)));
            states.addState(new int[]{}, shape(shapeColor));
            setBackground(states);
        } else {
            setBackground(shape(shapeColor));
        }
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        return shape;
    }
}
