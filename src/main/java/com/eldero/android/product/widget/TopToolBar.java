/*
 * A header bar with left and right image buttons, a title and a bottom line, inflated from the
 * top_toolbar layout into this RelativeLayout. The XML constructors call initView first and then
 * read styleable attributes, because every setter works on the views that initView finds. The same
 * setters can be called at run time. The click callbacks are read at tap time, so they can be set
 * or replaced at any point.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

public class TopToolBar extends RelativeLayout {

    private ImageView leftImageView;

    private ImageView rightImageView;

    private TextView titleView;

    private View lineView;

    /**
     * When this is null, taps on the left image do nothing; the right callback behaves the same
     * way.
     */
    private OnClickCallback leftClickListener;

    private OnClickCallback rightClickListener;

    /**
     * The code-only constructor reads no attributes, so both images keep their layout state until
     * the setters are called.
     */
    public TopToolBar(Context context) {
        super(context);
        initView();
    }

    public TopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // The attributes must be read after initView, because the setters they call use the view
        // fields initView assigns.
        parseAttributes(context, attrs);
    }

    public TopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopToolBar);
        // indices into R.styleable.TopToolBar
        CharSequence title = typedArray.getText(8);
        // -1 is the value returned when an attribute is absent. For colours the setters then keep
        // the layout's colour, and for images they hide the view.
        int titleColor = typedArray.getColor(7, -1);
        int leftImageRes = typedArray.getResourceId(2, -1);
        int rightImageRes = typedArray.getResourceId(5, -1);
        int padding = typedArray.getDimensionPixelSize(1, 0);
        int leftImagePadding = typedArray.getDimensionPixelSize(3, 0);
        int rightImagePadding = typedArray.getDimensionPixelSize(6, 0);
        int color = typedArray.getColor(4, -1);
        boolean theme = typedArray.getBoolean(0, false);
        setTitle(title);
        setTitleColor(titleColor);
        setLeftImageResource(leftImageRes);
        setRightImageResource(rightImageRes);
        // A non-zero shared padding applies to both images and overrides the per-image values; for
        // example padding 8 px gives both images 8 px even if left and right paddings are set.
        if (padding != 0) {
            setPadding(padding);
        } else {
            setLeftImagePadding(leftImagePadding);
            setRightImagePadding(rightImagePadding);
        }
        setLineColor(color);
        setTheme(theme);
        // The TypedArray is recycled only after every value has been read.
        typedArray.recycle();
    }

    private void initView() {
        inflate(getContext(), R.layout.top_toolbar, this);
        titleView = findViewById(R.id.top_title_tv);
        leftImageView = findViewById(R.id.top_left_iv);
        rightImageView = findViewById(R.id.top_right_iv);
        lineView = findViewById(R.id.top_line_view);
        leftImageView.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        rightImageView.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        });
    }

    public void setLeftImagePadding(int padding) {
        leftImageView.setPadding(padding, padding, padding, padding);
    }

    public void setLeftImageResource(int res) {
        // Only negative ids hide the image. An id of 0 passes this check, so the view is shown.
        if (res >= 0) {
            leftImageView.setVisibility(View.VISIBLE);
            leftImageView.setImageResource(res);
        } else {
            leftImageView.setVisibility(View.GONE);
        }
    }

    public void setLineColor(int color) {
        // -1 marks "not set" and leaves the current colour. Because opaque white (0xFFFFFFFF) is
        // also -1, white cannot be applied through this method.
        if (color == -1) return;
        lineView.setBackgroundColor(color);
    }

    /**
     * Takes a drawable or colour resource id, not a colour value.
     */
    public void setLineColorResource(int color) {
        lineView.setBackgroundResource(color);
    }

    public void setOnLeftClickListener(OnClickCallback l) {
        this.leftClickListener = l;
    }

    public void setOnRightClickListener(OnClickCallback l) {
        this.rightClickListener = l;
    }

    /**
     * This one-argument overload pads only the two images, not the bar itself.
     */
    public void setPadding(int padding) {
        leftImageView.setPadding(padding, padding, padding, padding);
        rightImageView.setPadding(padding, padding, padding, padding);
    }

    public void setRightImagePadding(int padding) {
        rightImageView.setPadding(padding, padding, padding, padding);
    }

    public void setRightImageResource(int res) {
        if (res >= 0) {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(res);
        } else {
            rightImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the left image's background selector changes with the theme flag.
     */
    public void setTheme(boolean theme) {
        if (theme) {
            leftImageView.setBackgroundResource(R.drawable.general_topbtn_dark_selector);
        } else {
            leftImageView.setBackgroundResource(R.drawable.general_topbtn_selector);
        }
    }

    /**
     * Takes a string resource id, while the overload below takes the text itself.
     */
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        // Uses the same -1 rule as setLineColor.
        if (color == -1) return;
        titleView.setTextColor(color);
    }

    public interface OnClickCallback {
        void onClick();
    }

}
