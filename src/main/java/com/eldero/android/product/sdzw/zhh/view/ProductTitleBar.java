/*
 * A title bar that inflates a shared layout into itself. Each constructor stores the context and
 * calls findandinit, which looks up the background area, back arrow, title and right-side button
 * and wires the back area to the listener. Callers then style the bar with showTopView or hide it
 * with hideview. The listener is read at tap time, so it can be set before or after inflation.
 */
package com.eldero.android.product.sdzw.zhh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;

public class ProductTitleBar extends RelativeLayout {

    /**
     * With attachToRoot true, inflate returns the root passed in, so this holds the bar itself
     * rather than the layout's top view.
     */
    private View view;
    private OnTopBackImgClickListener onTopBackImgClickListener;
    public RelativeLayout top_rl;
    private RelativeLayout backRl;
    private ImageView btnarrow;
    private TextView titleTxt;
    private RelativeLayout top_btn_rl;
    private Context context;

    public void setOnTopBackImgClickListener(OnTopBackImgClickListener onTopBackImgClickListener) {
        this.onTopBackImgClickListener = onTopBackImgClickListener;
    }

    public ProductTitleBar(Context context) {
        super(context);
        this.context = context;
        findandinit();
    }

    public ProductTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        findandinit();
    }

    public ProductTitleBar(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        findandinit();
    }

    /**
     * Must have run before showTopView or hideview, which use the fields it fills; every
     * constructor calls it.
     */
    public void findandinit(){
        view = LayoutInflater.from(context).inflate(R.layout.general_top_layout, this, true);
        top_rl = view.findViewById(R.id.top_rl);
        //返回按钮
        backRl = view.findViewById(R.id.top_back_rl);
        btnarrow = view.findViewById(R.id.top_arrow_back_img);
        //标题
        titleTxt = view.findViewById(R.id.top_title_txt);
        //右侧操作按钮
        top_btn_rl = view.findViewById(R.id.top_btn_rl);
        // The back area always reports "finish"; without a listener a tap does nothing.
        backRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopBackImgClickListener != null) {
                    onTopBackImgClickListener.backPress("finish");
                }
            }
        });
    }

    /**
     * All ints are resource ids. A zero resId leaves the arrow's current background, a zero
     * rightbtnId hides the right button, and textColorId is resolved only for a non-empty title;
     * for example showTopView(bg, 0, "", c, 0) shows the bar with its arrow, hides the title and
     * right button, and never reads c.
     */
    public void showTopView(int bgId, int resId, String titleStr, int textColorId, int rightbtnId){
        top_rl.setVisibility(VISIBLE);
        top_rl.setBackgroundResource(bgId);
        if (0 == resId){
            btnarrow.setVisibility(VISIBLE);
        }else {
            btnarrow.setVisibility(VISIBLE);
            btnarrow.setBackgroundResource(resId);
        }
        if (StringUtils.isEmpty(titleStr)) {
            titleTxt.setVisibility(GONE);
        }else {
            titleTxt.setVisibility(VISIBLE);
            titleTxt.setText(titleStr);
            titleTxt.setTextColor(getResources().getColor(textColorId));
        }
        if (0 == rightbtnId) {
            top_btn_rl.setVisibility(GONE);
        }else {
            top_btn_rl.setVisibility(VISIBLE);
            top_btn_rl.setBackgroundResource(rightbtnId);
        }
        invalidate();
    }

    /**
     * Only the inner area is hidden, not this layout itself; a later showTopView shows it again.
     */
    public void hideview(){
        top_rl.setVisibility(GONE);
    }
    public interface OnTopBackImgClickListener {
        void backPress(String from);
    }
}
