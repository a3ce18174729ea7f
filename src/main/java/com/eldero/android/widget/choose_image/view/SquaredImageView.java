/*
 * An image view whose height is always forced to equal its measured width, making it square.
 */
package com.eldero.android.widget.choose_image.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquaredImageView extends AppCompatImageView {

  public SquaredImageView(Context context) {
    super(context);
  }

  public SquaredImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Example: measured at 200px wide, it becomes 200px tall, regardless of the height spec.
    setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
  }
}
