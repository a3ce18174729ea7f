/*
 * A title bar built from general_top_layout. Every constructor stores the context and calls
 * findandinit, which inflates the layout into this view, caches its children and forwards taps on
 * the back area as backPress("finish"). showTopView sets the background, back arrow, title and
 * right-hand button from resource ids, and hideview hides the whole bar.
 */
package com.eldero.android.product.widget;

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
    private RelativeLayout backRl;
    /**
     * Public, so callers can reach the bar's root layout directly.
     */
    public RelativeLayout top_rl;
    private ImageView btnarrow;
    private TextView titleTxt;
    private RelativeLayout top_btn_rl;
    private View view;
    private Context context;

    /**
     * The string argument names the requested action; the back area passes "finish".
     */
    public interface OnTopBackImgClickListener {
        void backPress(String type);
    }

    /**
     * Null until set, and back taps do nothing in that state.
     */
    private OnTopBackImgClickListener onTopBackImgClickListener;
    public void setOnTopBackImgClickListener(OnTopBackImgClickListener onTopBackImgClickListener){
        this.onTopBackImgClickListener = onTopBackImgClickListener;
    }
    public ProductTitleBar(Context context) {
        super(context);
        // The context is stored before findandinit because the inflater is created from it.
        this.context=context;
        findandinit();
    }

    public ProductTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        findandinit();
    }

    public ProductTitleBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        this.context=context;
        findandinit();
    }
    public void findandinit(){
        // With attachToRoot true, the layout is added as children and inflate returns this bar
        // itself, so the lookups below search those children.
        view = LayoutInflater.from(context).inflate(R.layout.general_top_layout, this, true);
        top_rl = view.findViewById(R.id.top_rl);
        backRl = view.findViewById(R.id.top_back_rl);
        btnarrow = view.findViewById(R.id.top_arrow_back_img);
        titleTxt = view.findViewById(R.id.top_title_txt);
        top_btn_rl = view.findViewById(R.id.top_btn_rl);
        backRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTopBackImgClickListener != null) {
                    onTopBackImgClickListener.backPress("finish");
                }
            }
        });


    }
    /**
     * 传参赋值
     * 第一个参数:背景、第二个参数：返回键、第三个参数：标题、第四个参数：标题颜色、第五个参数：右上按钮
     * **/
    public void showTopView(int res1, int res2, String res3, int res4, int res5){
        // res1 is a drawable id for the bar background, and the bar is made visible even if it was
        // hidden before.
        top_rl.setVisibility(VISIBLE);
        top_rl.setBackgroundResource(res1);
        // A res2 of 0 keeps the arrow's current background, and any other id replaces it.
        if (res2 == 0) {
            btnarrow.setVisibility(VISIBLE);
        }else {
            btnarrow.setVisibility(VISIBLE);
            btnarrow.setBackgroundResource(res2);
        }
        // An empty title hides the text, and res4 is then ignored.
        if (StringUtils.isEmpty(res3)) {
            titleTxt.setVisibility(GONE);
        }else {
            titleTxt.setVisibility(VISIBLE);
            titleTxt.setText(res3);
            // res4 must be a colour resource id, not a colour value, because it is resolved
            // through getResources().
            titleTxt.setTextColor(getResources().getColor(res4));
        }

        // A res5 of 0 hides the right-hand button area; any other id becomes its background.
        if (res5 == 0) {
            top_btn_rl.setVisibility(GONE);
        }else {
            top_btn_rl.setVisibility(VISIBLE);
            top_btn_rl.setBackgroundResource(res5);
        }
        invalidate();
    }
    /**
     * Hides only the root layout found in the inflated content.
     */
    public void hideview() {
        top_rl.setVisibility(GONE);
    }

}
