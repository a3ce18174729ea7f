/*
 * Draws a hairline rectangle around the text, since the Paint keeps its default stroke width of 0.
 * The colour comes from the first attribute of the BorderTextView styleable or defaults to black.
 * setBorderColor changes both the border and the text colour and then redraws.
 */
package com.eldero.android.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eldero.android.product.R;

@SuppressLint("AppCompatCustomView")
public class BorderTextView extends TextView {
    private Paint paint ;
    private int borderColor = Color.BLACK;//边框颜色
    public BorderTextView(Context context) {
        super(context);
        paint = new Paint();
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.BorderTextView,0,0);
        // Index 0 is the first attribute declared in the BorderTextView styleable, and black is
        // used when that attribute is absent.
        borderColor =  a.getColor(0,borderColor);
        a.recycle();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        setTextColor(borderColor);
        // Invalidating makes onDraw run again, so the border repaints in the new colour.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //此处设置画笔的颜色
        paint.setColor(borderColor);
        // The -1 offsets put the right and bottom lines on the last pixel inside the view; for
        // example, a width of 100 draws the right edge at x = 99.
        canvas.drawLine(0,0,getWidth()-1,0,paint);
        canvas.drawLine(0,0,0,getHeight()-1,paint);
        canvas.drawLine(getWidth()-1,0,getWidth()-1,getHeight()-1,paint);
        canvas.drawLine(0,getHeight()-1,getWidth()-1,getHeight()-1,paint);
    }
}
