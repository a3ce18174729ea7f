/*
 * Maps how far a RecyclerView has scrolled to an alpha from 0 to 255 and reports it through
 * onAlphaChanged on every scroll event.
 */
package com.eldero.android.product.app;

import android.support.v7.widget.RecyclerView;

public abstract class ScrollAlphaListener extends RecyclerView.OnScrollListener {

    /**
     * 目标位置
     */
    private float hight_dy;
    /**
     * 滊动位移量
     */
    private int total_dy = 0;

    public ScrollAlphaListener(float hight_dy) {
        this.hight_dy = hight_dy;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //滚动超过一定距离显示
        total_dy += dy;
        if (total_dy > hight_dy) {
            onAlphaChanged(255);
        } else {
            //未超出目标位置时按比例计算透明度
            onAlphaChanged((int) (((float) total_dy / hight_dy) * 255));
        }
    }

    /**
     * 监听
     */
    public abstract void onAlphaChanged(int alpha);
}
