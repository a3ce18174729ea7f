/*
 * Draws a one-color rectangular outline on top of a TextView's normal rendering. The color comes
 * from layout attributes at inflation or from setBorderColor, and onDraw strokes the four edges
 * with it on every redraw.
 */
package com.eldero.android.product.sdzw.zhh.view;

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

    /**
     * Black stays in effect for the one-argument constructor and for layouts that give no color.
     */
    private int borderColor = Color.BLACK;
    private Paint paint = new Paint();

    public BorderTextView(Context context) {
        super(context);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView, 0, 0);
        // Reads the first attribute of the styleable; when it is absent the black default is kept.
        borderColor = typedArray.getColor(0, borderColor);
        typedArray.recycle();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // The same color is also applied to the text, and invalidate makes onDraw repaint the
        // outline.
        setTextColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(borderColor);
        // Edges end at width-1 and height-1, the last pixel column and row inside the view; for a
        // 100 by 40 view the right edge runs along x=99 and the bottom edge along y=39.
        canvas.drawLine(0, 0, getWidth() - 1, 0, paint);//上
        canvas.drawLine(0, 0, 0, getHeight() - 1, paint);//左
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1, paint);//右
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, paint);//下
    }
}
