/*
 * Prompt banner for the top of a page that inflates top_prompt_view into itself. showview fills in
 * the background, an optional left icon, the text and its colour, and an optional right icon.
 * Tapping the right icon passes "hide" to the registered listener; the banner does not hide
 * itself, so the listener decides what happens.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 *页面位置顶部提示信息提示框
 */
public class TopPromptMessage extends RelativeLayout {
    /**
     * Stored by each constructor before initView, which uses it for the LayoutInflater.
     */
    private Context context;
    private OnRightImgClickListener rightClickListener;

    private RelativeLayout promptBg;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView promptText;

    public TopPromptMessage(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TopPromptMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TopPromptMessage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout becomes this view's child. mView is this view
        // itself, and every lookup searches that inflated layout.
        View mView = inflater.inflate(R.layout.top_prompt_view, this, true);
        promptBg = mView.findViewById(R.id.prompt_bg_relative);
        leftImage = mView.findViewById(R.id.prompt_img_left);
        promptText = mView.findViewById(R.id.prompt_txt);
        rightImage = mView.findViewById(R.id.prompt_img_right);
        // With no listener registered, tapping the right icon does nothing.
        rightImage.setOnClickListener(v -> {if (rightClickListener != null){
            rightClickListener.onPromptClick("hide");
        }});
    }

    /**
     * 提示框关闭按钮点击事件监听
     */
    public void setRightImgClickListener(OnRightImgClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * 提示框显示
     */
    public void showview(int boxBg, int leftImg, String promptStr, int textColor, int rightImg) {
        // Each int argument is a resource id. Passing 0 for either image hides that image instead
        // of setting it.
        promptBg.setVisibility(View.VISIBLE);
        promptBg.setBackgroundResource(boxBg);
        if (leftImg == 0) {
            leftImage.setVisibility(View.GONE);
        } else {
            leftImage.setVisibility(View.VISIBLE);
            leftImage.setBackgroundResource(leftImg);
        }
        promptText.setText(promptStr);
        // textColor is a colour resource id, which getColor resolves; it is not a raw colour
        // value.
        promptText.setTextColor(getResources().getColor(textColor));
        if (rightImg == 0) {
            rightImage.setVisibility(View.GONE);
        } else {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setBackgroundResource(rightImg);
        }
        // Asks for a redraw once all the parts have been updated.
        invalidate();
    }

    public interface OnRightImgClickListener {
        void onPromptClick(String s);
    }
}
