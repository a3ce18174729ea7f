// Stand-in for lzy imagepicker 0.6 (com.lzy.imagepicker.view.CropImageView): the crop frame's view; the app
// names only its frame shapes.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
